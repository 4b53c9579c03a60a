/*
 * Holds references to the views of R.layout.tender_ui_init_dialog: a total payable text, a
 * RadioGroup, four RadioButtons (currentAmount and three near-amount options), and buttons named
 * customAmount, finishTenderBtn and cancelBtn. The static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. Each
 * path returns the concrete subclass, which fills the nine final fields through the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class TenderUiInitDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextView cashTenderTotalPayableText;

  @NonNull
  public final RadioButton currentAmount;

  /**
   * customAmount is an AppCompatButton, not a RadioButton, so clicking it does not change the
   * checked state of tenderCashGroups.
   */
  @NonNull
  public final AppCompatButton customAmount;

  @NonNull
  public final AppCompatButton finishTenderBtn;

  @NonNull
  public final RadioButton nearCurrentAmount;

  @NonNull
  public final RadioButton nearSecondCurrentAmount;

  @NonNull
  public final RadioButton nearThirdCurrentAmount;

  @NonNull
  public final RadioGroup tenderCashGroups;

  /**
   * Four RadioButtons and three AppCompatButtons share types, and the arguments follow
   * alphabetical field order. Swapping, say, nearCurrentAmount and nearSecondCurrentAmount still
   * compiles but binds the wrong view to each field.
   */
  protected TenderUiInitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelBtn, TextView cashTenderTotalPayableText, RadioButton currentAmount, AppCompatButton customAmount, AppCompatButton finishTenderBtn, RadioButton nearCurrentAmount, RadioButton nearSecondCurrentAmount, RadioButton nearThirdCurrentAmount, RadioGroup tenderCashGroups) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.cashTenderTotalPayableText = cashTenderTotalPayableText;
    this.currentAmount = currentAmount;
    this.customAmount = customAmount;
    this.finishTenderBtn = finishTenderBtn;
    this.nearCurrentAmount = nearCurrentAmount;
    this.nearSecondCurrentAmount = nearSecondCurrentAmount;
    this.nearThirdCurrentAmount = nearThirdCurrentAmount;
    this.tenderCashGroups = tenderCashGroups;
  }

  @NonNull
  public static TenderUiInitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and passes the caller's parent and attach choice through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenderUiInitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TenderUiInitDialogBinding>inflateInternal(inflater, R.layout.tender_ui_init_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TenderUiInitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenderUiInitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent or attachment, so the caller must attach the root view.
    return ViewDataBinding.<TenderUiInitDialogBinding>inflateInternal(inflater, R.layout.tender_ui_init_dialog, null, false, component);
  }

  public static TenderUiInitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TenderUiInitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this binding type.
    return (TenderUiInitDialogBinding)bind(component, view, R.layout.tender_ui_init_dialog);
  }
}
