/*
 * Binds the tax_summary_inclusive_item layout without exposing any view field. Callers reach its
 * content only through getRoot() on the returned binding. Inflate creates the layout and binds it,
 * while bind wraps an existing root; both go through ViewDataBinding with this layout id.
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

public abstract class TaxSummaryInclusiveItemBinding extends ViewDataBinding {
  /**
   * Adds no state of its own: the parent keeps the component, root and observed-field count.
   */
  protected TaxSummaryInclusiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TaxSummaryInclusiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaxSummaryInclusiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates tax_summary_inclusive_item into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<TaxSummaryInclusiveItemBinding>inflateInternal(inflater, R.layout.tax_summary_inclusive_item, root, attachToRoot, component);
  }

  @NonNull
  public static TaxSummaryInclusiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaxSummaryInclusiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<TaxSummaryInclusiveItemBinding>inflateInternal(inflater, R.layout.tax_summary_inclusive_item, null, false, component);
  }

  public static TaxSummaryInclusiveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaxSummaryInclusiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root of tax_summary_inclusive_item instead of inflating.
    return (TaxSummaryInclusiveItemBinding)bind(component, view, R.layout.tax_summary_inclusive_item);
  }
}
