/*
 * Binds the two text views of the register_tax_exclusive_item layout, taxAmount and taxName.
 * inflate creates new views from that layout and binds them, and bind attaches to a root that
 * already exists. Both pass through ViewDataBinding, which supplies the views to the protected
 * constructor, where they become final fields.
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

public abstract class RegisterTaxExclusiveItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView taxAmount;

  @NonNull
  public final TextView taxName;

  /**
   * Keeps the views in the order the subclass passes them; swapping the two TextView arguments
   * would still compile but would put each view in the other field.
   */
  protected RegisterTaxExclusiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView taxAmount, TextView taxName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taxAmount = taxAmount;
    this.taxName = taxName;
  }

  @NonNull
  public static RegisterTaxExclusiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterTaxExclusiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates register_tax_exclusive_item into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<RegisterTaxExclusiveItemBinding>inflateInternal(inflater, R.layout.register_tax_exclusive_item, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterTaxExclusiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterTaxExclusiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<RegisterTaxExclusiveItemBinding>inflateInternal(inflater, R.layout.register_tax_exclusive_item, null, false, component);
  }

  public static RegisterTaxExclusiveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterTaxExclusiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a root already inflated from register_tax_exclusive_item and casts the result to this
    // type.
    return (RegisterTaxExclusiveItemBinding)bind(component, view, R.layout.register_tax_exclusive_item);
  }
}
