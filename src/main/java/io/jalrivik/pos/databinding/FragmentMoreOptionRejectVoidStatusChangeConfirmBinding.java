/*
 * Holds typed references to the widgets of the reject/void status-change confirmation layout and
 * provides static inflate and bind entry points for it. It has the same refund, reason and
 * progress widgets as the refund-payment binding, plus views for payment type, payment amount,
 * refund amount and a total label, and a LinearLayoutCompat wrapper. The overloads without a
 * component delegate with DataBindingUtil.getDefaultComponent(). The others pass
 * R.layout.fragment_more_option_reject_void_status_change_confirm to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor takes every
 * widget already resolved and stores it in a final field that callers read directly.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

/**
 * Abstract: instances come only from inflate or bind, with all public fields final and assigned
 * once by the constructor.
 */
public abstract class FragmentMoreOptionRejectVoidStatusChangeConfirmBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton amountRefundMode;

  @NonNull
  public final LinearLayout basicVoidButtons;

  @NonNull
  public final LinearLayout checkCustomerNotificationLayout;

  /**
   * Separate from fullRefundButton; the two names refer to two distinct widgets with their own
   * fields.
   */
  @NonNull
  public final AppCompatButton fullRefundBtn;

  @NonNull
  public final AppCompatButton fullRefundButton;

  @NonNull
  public final AppCompatButton itemRefundBtn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final TextView maskedCardNumberTextView;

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
   * A different widget from noRefundButton, just as partialRefundBtn differs from
   * partialRefundButton.
   */
  @NonNull
  public final AppCompatButton noRefundBtn;

  @NonNull
  public final AppCompatButton noRefundButton;

  @NonNull
  public final AppCompatButton partialRefundBtn;

  @NonNull
  public final AppCompatButton partialRefundButton;

  @NonNull
  public final LinearLayout partialRefundView;

  /**
   * A TextView separate from paymentDetails and from totalAmount, so writing one leaves the others
   * unchanged.
   */
  @NonNull
  public final TextView paymentAmountTextView;

  @NonNull
  public final TextView paymentDetails;

  /**
   * The only ImageView in this binding; every other display field is a TextView.
   */
  @NonNull
  public final ImageView paymentTypeIconImageView;

  @NonNull
  public final TextView paymentTypeTextView;

  @NonNull
  public final RadioButton percentageRefundMode;

  @NonNull
  public final TextView percentageValueView;

  @NonNull
  public final LinearLayout percentageView;

  /**
   * One of two ProgressBars, the other being progressCircle; each is its own widget.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final LinearLayout progressUpdating;

  /**
   * Distinct from refundAmountTxt, which is also a TextView; both exist in this layout and must
   * not be confused.
   */
  @NonNull
  public final TextView refundAmountTextView;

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
   * Declared as LinearLayout, not RadioGroup, so only LinearLayout methods are available without a
   * cast.
   */
  @NonNull
  public final LinearLayout refundModeRadioGroup;

  /**
   * Typed as LinearLayoutCompat rather than LinearLayout, unlike every other container field here.
   */
  @NonNull
  public final LinearLayoutCompat refundPaymentWrapper;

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
   * A separate TextView from totalAmount, so the label and the value can be set independently.
   */
  @NonNull
  public final TextView totalAmountLabel;

  /**
   * Parameters follow alphabetical order of the field names, for example refundAmountTextView
   * before refundAmountTxt because "Te" sorts before "Tx". Whatever constructs this binding must
   * pass widgets in the same order, so inserting a field shifts every later argument.
   */
  protected FragmentMoreOptionRejectVoidStatusChangeConfirmBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RadioButton amountRefundMode, LinearLayout basicVoidButtons,
      LinearLayout checkCustomerNotificationLayout, AppCompatButton fullRefundBtn,
      AppCompatButton fullRefundButton, AppCompatButton itemRefundBtn,
      LinearLayout loadingLayout, TextView loadingViewText, TextView maskedCardNumberTextView,
      CheckBox moreOptionsRejectOrderNotifyCB, TextView moreOptionsRejectOrderNotifyText,
      AppCompatButton moreOptionsScreenRejectLayoutCancelBtn,
      LinearLayout moreOptionsScreenRejectOrderLayout,
      AppCompatButton moreOptionsScreenRejectOrderLayoutConfirmBtn,
      EditText moreOptionsScreenRejectOrderReasonEditTxt, AppCompatButton noRefundBtn,
      AppCompatButton noRefundButton, AppCompatButton partialRefundBtn,
      AppCompatButton partialRefundButton, LinearLayout partialRefundView,
      TextView paymentAmountTextView, TextView paymentDetails, ImageView paymentTypeIconImageView,
      TextView paymentTypeTextView, RadioButton percentageRefundMode,
      TextView percentageValueView, LinearLayout percentageView, ProgressBar progressBar,
      ProgressBar progressCircle, TextView progressMessage, LinearLayout progressUpdating,
      TextView refundAmountTextView, TextView refundAmountTxt, LinearLayout refundBasicButtons,
      LinearLayout refundButtons, AppCompatButton refundCancelButton,
      AppCompatButton refundDoneButton, LinearLayout refundDoneLayout,
      LinearLayout refundModeRadioGroup, LinearLayoutCompat refundPaymentWrapper,
      AppCompatButton refundProceedButton, LinearLayout refundTypeButtons,
      LinearLayout refundTypeButtonsRow1, LinearLayout refundTypeButtonsRow2, TextView totalAmount,
      TextView totalAmountLabel) {
    // Runs first so the base class holds the component, root view and observable local field count
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountRefundMode = amountRefundMode;
    this.basicVoidButtons = basicVoidButtons;
    this.checkCustomerNotificationLayout = checkCustomerNotificationLayout;
    this.fullRefundBtn = fullRefundBtn;
    this.fullRefundButton = fullRefundButton;
    this.itemRefundBtn = itemRefundBtn;
    this.loadingLayout = loadingLayout;
    this.loadingViewText = loadingViewText;
    this.maskedCardNumberTextView = maskedCardNumberTextView;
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
    this.paymentAmountTextView = paymentAmountTextView;
    this.paymentDetails = paymentDetails;
    this.paymentTypeIconImageView = paymentTypeIconImageView;
    this.paymentTypeTextView = paymentTypeTextView;
    this.percentageRefundMode = percentageRefundMode;
    this.percentageValueView = percentageValueView;
    this.percentageView = percentageView;
    this.progressBar = progressBar;
    this.progressCircle = progressCircle;
    this.progressMessage = progressMessage;
    this.progressUpdating = progressUpdating;
    this.refundAmountTextView = refundAmountTextView;
    this.refundAmountTxt = refundAmountTxt;
    this.refundBasicButtons = refundBasicButtons;
    this.refundButtons = refundButtons;
    this.refundCancelButton = refundCancelButton;
    this.refundDoneButton = refundDoneButton;
    this.refundDoneLayout = refundDoneLayout;
    this.refundModeRadioGroup = refundModeRadioGroup;
    this.refundPaymentWrapper = refundPaymentWrapper;
    this.refundProceedButton = refundProceedButton;
    this.refundTypeButtons = refundTypeButtons;
    this.refundTypeButtonsRow1 = refundTypeButtonsRow1;
    this.refundTypeButtonsRow2 = refundTypeButtonsRow2;
    this.totalAmount = totalAmount;
    this.totalAmountLabel = totalAmountLabel;
  }

  @NonNull
  public static FragmentMoreOptionRejectVoidStatusChangeConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated tree to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionRejectVoidStatusChangeConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed layout id through inflateInternal; the component may be null.
    return ViewDataBinding.<FragmentMoreOptionRejectVoidStatusChangeConfirmBinding>inflateInternal(inflater, R.layout.fragment_more_option_reject_void_status_change_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreOptionRejectVoidStatusChangeConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false, so the returned root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionRejectVoidStatusChangeConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the binding's root view is left detached for the caller to place.
    return ViewDataBinding.<FragmentMoreOptionRejectVoidStatusChangeConfirmBinding>inflateInternal(inflater, R.layout.fragment_more_option_reject_void_status_change_confirm, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it goes through the default component like the
   * no-component inflate overloads.
   */
  public static FragmentMoreOptionRejectVoidStatusChangeConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreOptionRejectVoidStatusChangeConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for the layout id passed here.
    return (FragmentMoreOptionRejectVoidStatusChangeConfirmBinding)bind(component, view, R.layout.fragment_more_option_reject_void_status_change_confirm);
  }
}
