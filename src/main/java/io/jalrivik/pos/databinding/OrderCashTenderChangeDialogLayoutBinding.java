/*
 * Gives typed access to the thirteen views of the order_cash_tender_change_dialog_layout layout
 * and offers static factories that inflate it or wrap a view already inflated from it. The fields
 * cover a header with a title and a close area, a content area with total and change texts and an
 * EditText for the tendered amount, and a button area with three AppCompatButtons. The concrete
 * subclass locates these views and passes them to the protected constructor, so each field is set
 * exactly once. Code that drives the dialog reads and writes the texts and attaches listeners
 * through these fields.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class OrderCashTenderChangeDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTenderedLabel;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextView cashTenderChangeText;

  @NonNull
  public final LinearLayout cashTenderDialogClose;

  @NonNull
  public final TextView cashTenderTotalPayableText;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatButton doneCashBtn;

  @NonNull
  public final AppCompatButton finishTenderBtn;

  @NonNull
  public final LinearLayout paScreensEnabledLayout;

  /**
   * The only editable view in this binding. It is an EditText, so what it holds is whatever text
   * was typed or set, not a parsed number.
   */
  @NonNull
  public final EditText tenderedAmountInput;

  /**
   * Parameters arrive in alphabetical order of the field names, and the subclass must pass its
   * views in the same order. _localFieldCount goes straight to ViewDataBinding.
   */
  protected OrderCashTenderChangeDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTenderedLabel, LinearLayout buttonArea,
      AppCompatButton cancelBtn, TextView cashTenderChangeText, LinearLayout cashTenderDialogClose,
      TextView cashTenderTotalPayableText, LinearLayout content, LinearLayout dialogBoxHeader,
      TextView dialogTitle, AppCompatButton doneCashBtn, AppCompatButton finishTenderBtn,
      LinearLayout paScreensEnabledLayout, EditText tenderedAmountInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTenderedLabel = amountTenderedLabel;
    this.buttonArea = buttonArea;
    this.cancelBtn = cancelBtn;
    this.cashTenderChangeText = cashTenderChangeText;
    this.cashTenderDialogClose = cashTenderDialogClose;
    this.cashTenderTotalPayableText = cashTenderTotalPayableText;
    this.content = content;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.doneCashBtn = doneCashBtn;
    this.finishTenderBtn = finishTenderBtn;
    this.paScreensEnabledLayout = paScreensEnabledLayout;
    this.tenderedAmountInput = tenderedAmountInput;
  }

  @NonNull
  public static OrderCashTenderChangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the DataBindingUtil default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderCashTenderChangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates order_cash_tender_change_dialog_layout. With attachToRoot true the view is added to
    // root; with false, root only supplies layout parameters.
    return ViewDataBinding.<OrderCashTenderChangeDialogLayoutBinding>inflateInternal(inflater, R.layout.order_cash_tender_change_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderCashTenderChangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without any parent, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderCashTenderChangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached, so the caller must add it, for
    // example as a dialog's content view.
    return ViewDataBinding.<OrderCashTenderChangeDialogLayoutBinding>inflateInternal(inflater, R.layout.order_cash_tender_change_dialog_layout, null, false, component);
  }

  public static OrderCashTenderChangeDialogLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderCashTenderChangeDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library confirm the view came from
    // order_cash_tender_change_dialog_layout before the result is cast to this type.
    return (OrderCashTenderChangeDialogLayoutBinding)bind(component, view, R.layout.order_cash_tender_change_dialog_layout);
  }
}
