/*
 * Holds typed references to every widget of the refund-payment confirmation layout, and offers
 * static entry points that either inflate that layout or wrap a view already inflated from it.
 * Each inflate overload without a component argument forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). That twin calls ViewDataBinding.inflateInternal with
 * R.layout.fragment_more_option_refund_payment_confirm. bind follows the same two-step path
 * through ViewDataBinding.bind. The protected constructor receives every widget already resolved
 * and stores it in a final field, so callers can read the public fields as soon as inflate or bind
 * returns.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

/**
 * Abstract, so callers only ever get an instance through inflate or bind, and every field is final
 * and set exactly once in the constructor.
 */
public abstract class FragmentMoreOptionRefundPaymentConfirmBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton amountRefundMode;

  @NonNull
  public final LinearLayout basicVoidButtons;

  @NonNull
  public final LinearLayout checkCustomerNotificationLayout;

  /**
   * A different widget from fullRefundButton: the Impl fills this field from slot 21 and the other
   * from slot 31.
   */
  @NonNull
  public final AppCompatButton fullRefundBtn;

  /**
   * Filled from slot 31 in the Impl, beside noRefundButton (29) and partialRefundButton (30),
   * rather than from the 20s slots used by the similarly named Btn fields.
   */
  @NonNull
  public final AppCompatButton fullRefundButton;

  @NonNull
  public final AppCompatButton itemRefundBtn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final CheckBox moreOptionsRejectOrderNotifyCB;

  @NonNull
  public final TextView moreOptionsRejectOrderNotifyText;

  @NonNull
  public final AppCompatButton moreOptionsScreenRejectLayoutCancelBtn;

  @NonNull
  public final LinearLayout moreOptionsScreenRejectOrderLayout;

  @NonNull
  public final AppCompatButton moreOptionsScreenRejectOrderLayoutConfirmBtn;

  @NonNull
  public final EditText moreOptionsScreenRejectOrderReasonEditTxt;

  /**
   * Separate from noRefundButton: the Impl fills this from slot 23 and that one from slot 29.
   */
  @NonNull
  public final AppCompatButton noRefundBtn;

  @NonNull
  public final AppCompatButton noRefundButton;

  /**
   * Separate from partialRefundButton: slot 24 versus slot 30 in the Impl.
   */
  @NonNull
  public final AppCompatButton partialRefundBtn;

  @NonNull
  public final AppCompatButton partialRefundButton;

  @NonNull
  public final LinearLayout partialRefundView;

  @NonNull
  public final TextView paymentDetails;

  @NonNull
  public final RadioButton percentageRefundMode;

  @NonNull
  public final TextView percentageValueView;

  @NonNull
  public final LinearLayout percentageView;

  /**
   * One of two ProgressBars: this comes from slot 38, progressCircle from slot 16, so toggling one
   * leaves the other untouched.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final LinearLayout progressUpdating;

  @NonNull
  public final TextView refundAmountTxt;

  @NonNull
  public final LinearLayout refundBasicButtons;

  @NonNull
  public final LinearLayout refundButtons;

  @NonNull
  public final AppCompatButton refundCancelButton;

  @NonNull
  public final AppCompatButton refundDoneButton;

  @NonNull
  public final LinearLayout refundDoneLayout;

  /**
   * Declared as LinearLayout, not RadioGroup, so only LinearLayout methods are reachable through
   * this reference without a cast.
   */
  @NonNull
  public final LinearLayout refundModeRadioGroup;

  @NonNull
  public final AppCompatButton refundProceedButton;

  @NonNull
  public final LinearLayout refundTypeButtons;

  @NonNull
  public final LinearLayout refundTypeButtonsRow1;

  @NonNull
  public final LinearLayout refundTypeButtonsRow2;

  @NonNull
  public final TextView totalAmount;

  /**
   * Parameters run in alphabetical order of the field names, and the Impl's super call passes
   * casts in exactly this order. Adding or renaming a widget shifts every later argument, and the
   * two lists must change together or a view lands in the wrong field.
   */
  protected FragmentMoreOptionRefundPaymentConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton amountRefundMode, LinearLayout basicVoidButtons,
      LinearLayout checkCustomerNotificationLayout, AppCompatButton fullRefundBtn,
      AppCompatButton fullRefundButton, AppCompatButton itemRefundBtn,
      LinearLayout loadingLayout, TextView loadingViewText,
      CheckBox moreOptionsRejectOrderNotifyCB, TextView moreOptionsRejectOrderNotifyText,
      AppCompatButton moreOptionsScreenRejectLayoutCancelBtn,
      LinearLayout moreOptionsScreenRejectOrderLayout,
      AppCompatButton moreOptionsScreenRejectOrderLayoutConfirmBtn,
      EditText moreOptionsScreenRejectOrderReasonEditTxt, AppCompatButton noRefundBtn,
      AppCompatButton noRefundButton, AppCompatButton partialRefundBtn,
      AppCompatButton partialRefundButton, LinearLayout partialRefundView,
      TextView paymentDetails, RadioButton percentageRefundMode, TextView percentageValueView,
      LinearLayout percentageView, ProgressBar progressBar, ProgressBar progressCircle,
      TextView progressMessage, LinearLayout progressUpdating, TextView refundAmountTxt,
      LinearLayout refundBasicButtons, LinearLayout refundButtons, AppCompatButton refundCancelButton,
      AppCompatButton refundDoneButton, LinearLayout refundDoneLayout,
      LinearLayout refundModeRadioGroup, AppCompatButton refundProceedButton,
      LinearLayout refundTypeButtons, LinearLayout refundTypeButtonsRow1,
      LinearLayout refundTypeButtonsRow2, TextView totalAmount) {
    // Must come first: the base class keeps the component, the root view and the count of
    // observable local fields (the Impl passes 0).
    super(_bindingComponent, _root, _localFieldCount);
    this.amountRefundMode = amountRefundMode;
    this.basicVoidButtons = basicVoidButtons;
    this.checkCustomerNotificationLayout = checkCustomerNotificationLayout;
    this.fullRefundBtn = fullRefundBtn;
    this.fullRefundButton = fullRefundButton;
    this.itemRefundBtn = itemRefundBtn;
    this.loadingLayout = loadingLayout;
    this.loadingViewText = loadingViewText;
    this.moreOptionsRejectOrderNotifyCB = moreOptionsRejectOrderNotifyCB;
    this.moreOptionsRejectOrderNotifyText = moreOptionsRejectOrderNotifyText;
    this.moreOptionsScreenRejectLayoutCancelBtn = moreOptionsScreenRejectLayoutCancelBtn;
    this.moreOptionsScreenRejectOrderLayout = moreOptionsScreenRejectOrderLayout;
    this.moreOptionsScreenRejectOrderLayoutConfirmBtn = moreOptionsScreenRejectOrderLayoutConfirmBtn;
    this.moreOptionsScreenRejectOrderReasonEditTxt = moreOptionsScreenRejectOrderReasonEditTxt;
    this.noRefundBtn = noRefundBtn;
    this.noRefundButton = noRefundButton;
    this.partialRefundBtn = partialRefundBtn;
    this.partialRefundButton = partialRefundButton;
    this.partialRefundView = partialRefundView;
    this.paymentDetails = paymentDetails;
    this.percentageRefundMode = percentageRefundMode;
    this.percentageValueView = percentageValueView;
    this.percentageView = percentageView;
    this.progressBar = progressBar;
    this.progressCircle = progressCircle;
    this.progressMessage = progressMessage;
    this.progressUpdating = progressUpdating;
    this.refundAmountTxt = refundAmountTxt;
    this.refundBasicButtons = refundBasicButtons;
    this.refundButtons = refundButtons;
    this.refundCancelButton = refundCancelButton;
    this.refundDoneButton = refundDoneButton;
    this.refundDoneLayout = refundDoneLayout;
    this.refundModeRadioGroup = refundModeRadioGroup;
    this.refundProceedButton = refundProceedButton;
    this.refundTypeButtons = refundTypeButtons;
    this.refundTypeButtonsRow1 = refundTypeButtonsRow1;
    this.refundTypeButtonsRow2 = refundTypeButtonsRow2;
    this.totalAmount = totalAmount;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * root; when false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMoreOptionRefundPaymentConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionRefundPaymentConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed layout id and returns the binding instance that inflateInternal builds
    // for it; the component argument may be null.
    return ViewDataBinding.<FragmentMoreOptionRefundPaymentConfirmBinding>inflateInternal(inflater, R.layout.fragment_more_option_refund_payment_confirm, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and attachToRoot false. The layout's root view gets no
   * parent-derived layout parameters until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMoreOptionRefundPaymentConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionRefundPaymentConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the returned binding's root view is detached.
    return ViewDataBinding.<FragmentMoreOptionRefundPaymentConfirmBinding>inflateInternal(inflater, R.layout.fragment_more_option_refund_payment_confirm, null, false, component);
  }

  /**
   * For a view that already came from this layout, for instance one inflated elsewhere; it goes
   * through the default component like the inflate overloads.
   */
  public static FragmentMoreOptionRefundPaymentConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreOptionRefundPaymentConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind produced a binding for this same layout id, which it
    // is asked for explicitly here.
    return (FragmentMoreOptionRefundPaymentConfirmBinding)bind(component, view, R.layout.fragment_more_option_refund_payment_confirm);
  }
}
