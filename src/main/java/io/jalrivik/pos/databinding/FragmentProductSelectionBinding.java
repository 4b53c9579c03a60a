/*
 * Binds the product selection layout: a FrameLayout with two FragmentContainerView slots, one for
 * a category tag list and one for a product list. The binding only holds references and does not
 * place any fragment in those containers. A binding comes from inflating the layout or attaching
 * to an existing view of it, and the factories without a component forward through the default
 * binding component.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.jalrivik.pos.R;

public abstract class FragmentProductSelectionBinding extends ViewDataBinding {
  /**
   * A FragmentContainerView hosts a fragment. This reference reaches the container view, not the
   * fragment inside it, which the FragmentManager owns.
   */
  @NonNull
  public final FragmentContainerView categoryTagListFragment;

  @NonNull
  public final FragmentContainerView productListFragment;

  /**
   * A FrameLayout, despite its name; it is one of the bound views, not a fragment.
   */
  @NonNull
  public final FrameLayout productSelectionFragment;

  /**
   * All three views are stored once and never replaced, so they stay tied to this one inflated
   * tree.
   */
  protected FragmentProductSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView categoryTagListFragment, FragmentContainerView productListFragment, FrameLayout productSelectionFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTagListFragment = categoryTagListFragment;
    this.productListFragment = productListFragment;
    this.productSelectionFragment = productSelectionFragment;
  }

  @NonNull
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the product selection layout; attachToRoot decides whether the result joins root or
    // only borrows its layout params.
    return ViewDataBinding.<FragmentProductSelectionBinding>inflateInternal(inflater, R.layout.fragment_product_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the container views get their final layout params only once the
    // root is added somewhere.
    return ViewDataBinding.<FragmentProductSelectionBinding>inflateInternal(inflater, R.layout.fragment_product_selection, null, false, component);
  }

  public static FragmentProductSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this same layout, since the binding is found by that layout id.
    return (FragmentProductSelectionBinding)bind(component, view, R.layout.fragment_product_selection);
  }
}
