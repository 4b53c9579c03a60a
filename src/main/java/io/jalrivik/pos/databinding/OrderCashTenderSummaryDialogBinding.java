/*
 * Gives typed access to the views of order_cash_tender_summary_dialog and to the binding of the
 * warning_area_layout it includes, along with static factories that inflate the layout or wrap an
 * already inflated view. The concrete subclass finds the plain views by id and builds the nested
 * binding for the include, then passes all thirteen to the protected constructor. The fields cover
 * a header with a title and a close area, text views for the total, the amount tendered by the
 * customer and the change, and two buttons. Callers reach the warning area's own views through
 * warningAreaLayoutWrapper.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class OrderCashTenderSummaryDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTenderedLabel;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final TextView cashTenderByCustomer;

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
  public final AppCompatButton openCashDrawerBtn;

  /**
   * Holds the included warning_area_layout. The subclass reaches it through the include record for
   * slot 1, not through its id.
   */
  @NonNull
  public final LinearLayout paScreensEnabledLayout;

  /**
   * Not a view but the binding of the included warning_area_layout. Its views are reached through
   * it, and it is rebound along with this binding.
   */
  @NonNull
  public final WarningAreaLayoutBinding warningAreaLayoutWrapper;

  /**
   * Views arrive in alphabetical order of the field names, with the included binding last.
   * _localFieldCount is passed to ViewDataBinding and counts the observed fields.
   */
  protected OrderCashTenderSummaryDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTenderedLabel, LinearLayout buttonArea,
      TextView cashTenderByCustomer, TextView cashTenderChangeText,
      LinearLayout cashTenderDialogClose, TextView cashTenderTotalPayableText,
      LinearLayout content, LinearLayout dialogBoxHeader, TextView dialogTitle,
      AppCompatButton doneCashBtn, AppCompatButton openCashDrawerBtn,
      LinearLayout paScreensEnabledLayout, WarningAreaLayoutBinding warningAreaLayoutWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTenderedLabel = amountTenderedLabel;
    this.buttonArea = buttonArea;
    this.cashTenderByCustomer = cashTenderByCustomer;
    this.cashTenderChangeText = cashTenderChangeText;
    this.cashTenderDialogClose = cashTenderDialogClose;
    this.cashTenderTotalPayableText = cashTenderTotalPayableText;
    this.content = content;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.doneCashBtn = doneCashBtn;
    this.openCashDrawerBtn = openCashDrawerBtn;
    this.paScreensEnabledLayout = paScreensEnabledLayout;
    this.warningAreaLayoutWrapper = warningAreaLayoutWrapper;
  }

  @NonNull
  public static OrderCashTenderSummaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the DataBindingUtil default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderCashTenderSummaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates order_cash_tender_summary_dialog, which also inflates the included warning area. A
    // true attachToRoot adds the result to root.
    return ViewDataBinding.<OrderCashTenderSummaryDialogBinding>inflateInternal(inflater, R.layout.order_cash_tender_summary_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static OrderCashTenderSummaryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderCashTenderSummaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached, so the caller adds it, for example
    // as dialog content.
    return ViewDataBinding.<OrderCashTenderSummaryDialogBinding>inflateInternal(inflater, R.layout.order_cash_tender_summary_dialog, null, false, component);
  }

  public static OrderCashTenderSummaryDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderCashTenderSummaryDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library check that the view came from
    // order_cash_tender_summary_dialog before the cast.
    return (OrderCashTenderSummaryDialogBinding)bind(component, view, R.layout.order_cash_tender_summary_dialog);
  }
}
