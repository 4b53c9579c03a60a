/*
 * Exposes the three views of the category_tag_fragment layout: an "all products" RadioButton, a
 * RecyclerView for category tags, and a ShimmerFrameLayout from the Facebook Shimmer library. The
 * inflate overloads build the tree from R.layout.category_tag_fragment through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a tree that was already inflated.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.jalrivik.pos.R;

public abstract class CategoryTagFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allProductsButton;

  @NonNull
  public final RecyclerView categoryTagRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * The subclass resolves these views from the tree before calling here. The final fields then
   * keep pointing at that hierarchy for the binding's lifetime.
   */
  protected CategoryTagFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton allProductsButton, RecyclerView categoryTagRecyclerView, ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allProductsButton = allProductsButton;
    this.categoryTagRecyclerView = categoryTagRecyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  /**
   * When attachToRoot is true the tree is added to root; when false, a non-null root only lends
   * layout parameters.
   */
  @NonNull
  public static CategoryTagFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryTagFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryTagFragmentBinding>inflateInternal(inflater, R.layout.category_tag_fragment, root, attachToRoot, component);
  }

  /**
   * Forwards with a null parent and false, so the caller attaches getRoot() itself, for example as
   * a fragment's view.
   */
  @NonNull
  public static CategoryTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryTagFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryTagFragmentBinding>inflateInternal(inflater, R.layout.category_tag_fragment, null, false, component);
  }

  /**
   * The view must come from category_tag_fragment. The overload below casts the result of
   * bind(component, view, layoutId) to this type.
   */
  public static CategoryTagFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryTagFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryTagFragmentBinding)bind(component, view, R.layout.category_tag_fragment);
  }
}
