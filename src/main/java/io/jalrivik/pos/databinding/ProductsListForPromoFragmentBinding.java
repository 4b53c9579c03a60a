/*
 * Exposes the views of a dialog for picking products for a promotion. There are accept and cancel
 * buttons, select-all and deselect-all texts, a close container, a title, a loading layout with
 * its progress bar, and the RecyclerView of products. The inflate overloads build the tree from
 * R.layout.products_list_for_promo_fragment, and the bind overloads wrap an existing view. Forms
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class ProductsListForPromoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptBtn;

  @NonNull
  public final AppCompatButton cancelBtn;

  /**
   * A TextView, not a button, like selectAll, so taps are handled through a click listener on the
   * text.
   */
  @NonNull
  public final TextView deSelectAll;

  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Holds loadingProgressBar together with the list area's loading state.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView productListRecyclerView;

  @NonNull
  public final TextView selectAll;

  /**
   * Parameters are in alphabetical order. Two AppCompatButtons, three TextViews and two
   * LinearLayouts share types, so swapping accept and cancel, or selectAll and deSelectAll,
   * compiles but wires the wrong control.
   */
  protected ProductsListForPromoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton acceptBtn, AppCompatButton cancelBtn, TextView deSelectAll, LinearLayout dialogClose, TextView dialogTitle, LinearLayout loadingLayout, ProgressBar loadingProgressBar, RecyclerView productListRecyclerView, TextView selectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.cancelBtn = cancelBtn;
    this.deSelectAll = deSelectAll;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.productListRecyclerView = productListRecyclerView;
    this.selectAll = selectAll;
  }

  @NonNull
  public static ProductsListForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductsListForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductsListForPromoFragmentBinding>inflateInternal(inflater, R.layout.products_list_for_promo_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProductsListForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductsListForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and returns the tree detached.
    return ViewDataBinding.<ProductsListForPromoFragmentBinding>inflateInternal(inflater, R.layout.products_list_for_promo_fragment, null, false, component);
  }

  public static ProductsListForPromoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductsListForPromoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from products_list_for_promo_fragment.
    return (ProductsListForPromoFragmentBinding)bind(component, view, R.layout.products_list_for_promo_fragment);
  }
}
