/*
 * Exposes the single RecyclerView of the variant_addon_detail_list_fragment layout as a final
 * field and provides static inflate and bind factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind, each with
 * R.layout.variant_addon_detail_list_fragment. Overloads without a component argument add
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the field through the protected
 * constructor.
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

import io.jalrivik.pos.R;

public abstract class VariantAddonDetailListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addonHybridDetailRecyclerView;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, and the RecyclerView is stored as
   * given.
   */
  protected VariantAddonDetailListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addonHybridDetailRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addonHybridDetailRecyclerView = addonHybridDetailRecyclerView;
  }

  @NonNull
  public static VariantAddonDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantAddonDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VariantAddonDetailListFragmentBinding>inflateInternal(inflater, R.layout.variant_addon_detail_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VariantAddonDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantAddonDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached.
    return ViewDataBinding.<VariantAddonDetailListFragmentBinding>inflateInternal(inflater, R.layout.variant_addon_detail_list_fragment, null, false, component);
  }

  public static VariantAddonDetailListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VariantAddonDetailListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id.
    return (VariantAddonDetailListFragmentBinding)bind(component, view, R.layout.variant_addon_detail_list_fragment);
  }
}
