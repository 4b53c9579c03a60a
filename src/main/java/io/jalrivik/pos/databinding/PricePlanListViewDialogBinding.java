/*
 * Binds the price plan list dialog layout, which exposes no view fields, so the binding mainly
 * carries the root view. The inflate overloads build the tree from
 * R.layout.price_plan_list_view_dialog, and the bind overloads wrap an existing view. Forms
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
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

public abstract class PricePlanListViewDialogBinding extends ViewDataBinding {
  /**
   * Takes only the component, root and local field count, since this layout has no id-mapped views
   * to pass.
   */
  protected PricePlanListViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PricePlanListViewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the caller must attach the returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PricePlanListViewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PricePlanListViewDialogBinding>inflateInternal(inflater, R.layout.price_plan_list_view_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PricePlanListViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PricePlanListViewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is inflated with no parent and left detached.
    return ViewDataBinding.<PricePlanListViewDialogBinding>inflateInternal(inflater, R.layout.price_plan_list_view_dialog, null, false, component);
  }

  public static PricePlanListViewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PricePlanListViewDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from price_plan_list_view_dialog.
    return (PricePlanListViewDialogBinding)bind(component, view, R.layout.price_plan_list_view_dialog);
  }
}
