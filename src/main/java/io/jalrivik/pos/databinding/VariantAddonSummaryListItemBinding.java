/*
 * Holds the three views of one add-on summary list row: the add-on name text, the selection text
 * and the background LinearLayout. The inflate overloads create
 * R.layout.variant_addon_summary_list_item through ViewDataBinding.inflateInternal, and bind wraps
 * a row view that was already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import io.jalrivik.pos.R;

public abstract class VariantAddonSummaryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addonName;

  @NonNull
  public final TextView addonSelection;

  @NonNull
  public final LinearLayout background;

  /**
   * addonName and addonSelection are both TextViews in alphabetical parameter order. Swapping them
   * still compiles but shows each text in the other's view.
   */
  protected VariantAddonSummaryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addonName, TextView addonSelection, LinearLayout background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addonName = addonName;
    this.addonSelection = addonSelection;
    this.background = background;
  }

  @NonNull
  public static VariantAddonSummaryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent as root with attachToRoot false gives the row that parent's layout params
    // without adding it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantAddonSummaryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VariantAddonSummaryListItemBinding>inflateInternal(inflater, R.layout.variant_addon_summary_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VariantAddonSummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantAddonSummaryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, no parent layout params are applied to the row.
    return ViewDataBinding.<VariantAddonSummaryListItemBinding>inflateInternal(inflater, R.layout.variant_addon_summary_list_item, null, false, component);
  }

  public static VariantAddonSummaryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VariantAddonSummaryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this row binding type.
    return (VariantAddonSummaryListItemBinding)bind(component, view, R.layout.variant_addon_summary_list_item);
  }
}
