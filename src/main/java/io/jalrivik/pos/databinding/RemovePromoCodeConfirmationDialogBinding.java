/*
 * Declares typed handles for the views of R.layout.remove_promo_code_confirmation_dialog and the
 * static entry points that create or attach a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Each bind overload casts the library's bind
 * result for the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Subclasses supply the views through the protected
 * constructor, which stores them in final fields so they cannot be reassigned.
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

public abstract class RemovePromoCodeConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Holds the layout's root view, since the implementing constructor passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout moreOptionsScreenMarkOrderReadyLayout;

  @NonNull
  public final AppCompatButton removeBtn;

  @NonNull
  public final LinearLayout waitingDialogCancelledBodyContent;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * are stored exactly as given.
   */
  protected RemovePromoCodeConfirmationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelBtn, LinearLayout dialogBoxHeader,
      TextView dialogTitle, LinearLayout moreOptionsScreenMarkOrderReadyLayout,
      AppCompatButton removeBtn, LinearLayout waitingDialogCancelledBodyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.moreOptionsScreenMarkOrderReadyLayout = moreOptionsScreenMarkOrderReadyLayout;
    this.removeBtn = removeBtn;
    this.waitingDialogCancelledBodyContent = waitingDialogCancelledBodyContent;
  }

  @NonNull
  public static RemovePromoCodeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemovePromoCodeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemovePromoCodeConfirmationDialogBinding>inflateInternal(inflater, R.layout.remove_promo_code_confirmation_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RemovePromoCodeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemovePromoCodeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemovePromoCodeConfirmationDialogBinding>inflateInternal(inflater, R.layout.remove_promo_code_confirmation_dialog, null, false, component);
  }

  /**
   * Use this on a view already inflated from this layout. The cast assumes the library returns a
   * binding of this type for the layout id.
   */
  public static RemovePromoCodeConfirmationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemovePromoCodeConfirmationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RemovePromoCodeConfirmationDialogBinding)bind(component, view, R.layout.remove_promo_code_confirmation_dialog);
  }
}
