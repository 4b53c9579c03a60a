/*
 * Exposes the product list screen's RecyclerView and the ShimmerFrameLayout placeholder beside it
 * as public final fields, for callers to switch between while loading. The inflate overloads build
 * the tree from R.layout.product_list_fragment, and the bind overloads wrap an existing view.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.jalrivik.pos.R;

public abstract class ProductListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * A subclass supplies the list first and the shimmer container second.
   */
  protected ProductListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView productRecyclerView, ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productRecyclerView = productRecyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the returned root is not yet added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductListFragmentBinding>inflateInternal(inflater, R.layout.product_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent returns a detached tree.
    return ViewDataBinding.<ProductListFragmentBinding>inflateInternal(inflater, R.layout.product_list_fragment, null, false, component);
  }

  public static ProductListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from product_list_fragment for the cast to succeed.
    return (ProductListFragmentBinding)bind(component, view, R.layout.product_list_fragment);
  }
}
