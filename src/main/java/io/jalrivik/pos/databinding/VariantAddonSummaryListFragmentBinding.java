/*
 * Wraps the variant add-on summary list fragment layout, whose only bound view is
 * variantAddonSummaryRecyclerView. The inflate overloads build
 * R.layout.variant_addon_summary_list_fragment through ViewDataBinding.inflateInternal, and bind
 * attaches to a tree already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class VariantAddonSummaryListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView variantAddonSummaryRecyclerView;

  /**
   * There is a single view argument, so there is no ordering risk. _localFieldCount passes
   * straight through to ViewDataBinding.
   */
  protected VariantAddonSummaryListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView variantAddonSummaryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.variantAddonSummaryRecyclerView = variantAddonSummaryRecyclerView;
  }

  @NonNull
  public static VariantAddonSummaryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root provides parent layout params, and attachToRoot decides whether the view is added to
    // root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantAddonSummaryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VariantAddonSummaryListFragmentBinding>inflateInternal(inflater, R.layout.variant_addon_summary_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VariantAddonSummaryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantAddonSummaryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Skips any parent, so the root view gets no layout params from a container until it is
    // attached.
    return ViewDataBinding.<VariantAddonSummaryListFragmentBinding>inflateInternal(inflater, R.layout.variant_addon_summary_list_fragment, null, false, component);
  }

  public static VariantAddonSummaryListFragmentBinding bind(@NonNull View view) {
    // Uses the default component. view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VariantAddonSummaryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (VariantAddonSummaryListFragmentBinding)bind(component, view, R.layout.variant_addon_summary_list_fragment);
  }
}
