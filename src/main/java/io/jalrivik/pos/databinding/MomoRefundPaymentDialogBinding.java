/*
 * Binds the momo_refund_payment_dialog layout without exposing any view fields, so callers reach
 * its contents only through the binding's root view. Creation goes through the static inflate and
 * bind methods. The overloads without a component supply DataBindingUtil.getDefaultComponent(),
 * and the others pass the layout id to ViewDataBinding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class MomoRefundPaymentDialogBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments because the binding holds no views of its own.
   */
  protected MomoRefundPaymentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MomoRefundPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomoRefundPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MomoRefundPaymentDialogBinding>inflateInternal(inflater, R.layout.momo_refund_payment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MomoRefundPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomoRefundPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflation has no parent, so the caller must add or show getRoot() itself.
    return ViewDataBinding.<MomoRefundPaymentDialogBinding>inflateInternal(inflater, R.layout.momo_refund_payment_dialog, null, false, component);
  }

  public static MomoRefundPaymentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomoRefundPaymentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding class registered for this layout id.
    return (MomoRefundPaymentDialogBinding)bind(component, view, R.layout.momo_refund_payment_dialog);
  }
}
