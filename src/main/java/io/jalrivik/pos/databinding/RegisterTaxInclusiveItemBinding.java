/*
 * Wraps the register_tax_inclusive_item layout, whose only exposed view is the TextView
 * taxIncludedSummary. A binding is created either by inflating that layout through the inflate
 * overloads or by binding an existing root through bind. ViewDataBinding finds the view and hands
 * it to the protected constructor, which keeps it in a final field.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class RegisterTaxInclusiveItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView taxIncludedSummary;

  /**
   * Passes the component, root and observed-field count up, then keeps the single summary view.
   */
  protected RegisterTaxInclusiveItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView taxIncludedSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taxIncludedSummary = taxIncludedSummary;
  }

  @NonNull
  public static RegisterTaxInclusiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component through DataBindingUtil before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterTaxInclusiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no effect and the caller places the view.
    return ViewDataBinding.<RegisterTaxInclusiveItemBinding>inflateInternal(inflater, R.layout.register_tax_inclusive_item, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterTaxInclusiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterTaxInclusiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shorthand for inflating with no parent and without attaching.
    return ViewDataBinding.<RegisterTaxInclusiveItemBinding>inflateInternal(inflater, R.layout.register_tax_inclusive_item, null, false, component);
  }

  public static RegisterTaxInclusiveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterTaxInclusiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from register_tax_inclusive_item instead of inflating a new
    // one.
    return (RegisterTaxInclusiveItemBinding)bind(component, view, R.layout.register_tax_inclusive_item);
  }
}
