/*
 * Exposes three views of the payment list dialog as public final fields: a close button container,
 * a title text and the RecyclerView holding payments. The static inflate overloads create the tree
 * from R.layout.payment_list_dialog_fragment, and the bind overloads wrap an existing view. Each
 * form without a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which calls into ViewDataBinding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class PaymentListDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView paymentListRecyclerView;

  /**
   * A subclass supplies the views in this order: close button, title, recycler view.
   */
  protected PaymentListDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout closeButton, TextView dialogTitle, RecyclerView paymentListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.paymentListRecyclerView = paymentListRecyclerView;
  }

  @NonNull
  public static PaymentListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the caller adds the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentListDialogFragmentBinding>inflateInternal(inflater, R.layout.payment_list_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree that the caller must place itself.
    return ViewDataBinding.<PaymentListDialogFragmentBinding>inflateInternal(inflater, R.layout.payment_list_dialog_fragment, null, false, component);
  }

  public static PaymentListDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentListDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from payment_list_dialog_fragment.
    return (PaymentListDialogFragmentBinding)bind(component, view, R.layout.payment_list_dialog_fragment);
  }
}
