/*
 * Provides typed fields for the tender number pad dialog layout: the total payable, change amount
 * and currency symbol texts, a TenderNumberPad widget from io.jalrivik.pos.util.widget, and finish
 * and cancel buttons. Inflation runs through ViewDataBinding.inflateInternal with
 * R.layout.tender_ui_number_pad_dialog, while bind wraps a tree already built from that layout.
 * Overloads lacking a component pass DataBindingUtil.getDefaultComponent().
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import io.jalrivik.pos.util.widget.TenderNumberPad;

import io.jalrivik.pos.R;

public abstract class TenderUiNumberPadDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextView cashTenderTotalPayableText;

  @NonNull
  public final TextView changeAmount;

  @NonNull
  public final TextView currencySymbol;

  @NonNull
  public final AppCompatButton finishTenderBtn;

  /**
   * Typed as TenderNumberPad, so callers reach its own methods directly without a cast.
   */
  @NonNull
  public final TenderNumberPad tenderNumberPad;

  /**
   * Three TextViews and two AppCompatButtons share types, and the arguments follow alphabetical
   * field order. Swapping changeAmount and currencySymbol would still compile but cross-wire the
   * two fields.
   */
  protected TenderUiNumberPadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelBtn, TextView cashTenderTotalPayableText, TextView changeAmount, TextView currencySymbol, AppCompatButton finishTenderBtn, TenderNumberPad tenderNumberPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.cashTenderTotalPayableText = cashTenderTotalPayableText;
    this.changeAmount = changeAmount;
    this.currencySymbol = currencySymbol;
    this.finishTenderBtn = finishTenderBtn;
    this.tenderNumberPad = tenderNumberPad;
  }

  @NonNull
  public static TenderUiNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenderUiNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id and the caller's parent choice straight to inflateInternal.
    return ViewDataBinding.<TenderUiNumberPadDialogBinding>inflateInternal(inflater, R.layout.tender_ui_number_pad_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TenderUiNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenderUiNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller attaches the result.
    return ViewDataBinding.<TenderUiNumberPadDialogBinding>inflateInternal(inflater, R.layout.tender_ui_number_pad_dialog, null, false, component);
  }

  public static TenderUiNumberPadDialogBinding bind(@NonNull View view) {
    // Default-component form of bind. view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TenderUiNumberPadDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (TenderUiNumberPadDialogBinding)bind(component, view, R.layout.tender_ui_number_pad_dialog);
  }
}
