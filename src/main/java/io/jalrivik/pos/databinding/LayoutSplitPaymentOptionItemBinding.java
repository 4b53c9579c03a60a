/*
 * Gives typed access to one split payment option row, built from
 * R.layout.layout_split_payment_option_item: a RelativeLayout wrapper plus a main and a sub
 * TextView. The row is created by inflate, or by bind on an existing view. The component-free
 * overloads forward DataBindingUtil.getDefaultComponent() to the overloads that call into
 * ViewDataBinding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class LayoutSplitPaymentOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView splitPaymentOptionSubTextView;

  @NonNull
  public final TextView splitPaymentOptionTextView;

  @NonNull
  public final RelativeLayout wrapperLayout;

  /**
   * The two TextView parameters can be swapped without a compile error, which would make the main
   * and sub text trade places, so subclasses must keep this order.
   */
  protected LayoutSplitPaymentOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView splitPaymentOptionSubTextView, TextView splitPaymentOptionTextView, RelativeLayout wrapperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splitPaymentOptionSubTextView = splitPaymentOptionSubTextView;
    this.splitPaymentOptionTextView = splitPaymentOptionTextView;
    this.wrapperLayout = wrapperLayout;
  }

  /**
   * With attachToRoot false the row gets root's layout parameters but is not added to it. Adding
   * the row is left to whatever owns root.
   */
  @NonNull
  public static LayoutSplitPaymentOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSplitPaymentOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSplitPaymentOptionItemBinding>inflateInternal(inflater, R.layout.layout_split_payment_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSplitPaymentOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSplitPaymentOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, any layout_ attributes on the row's root element are not turned into layout
    // parameters by LayoutInflater.
    return ViewDataBinding.<LayoutSplitPaymentOptionItemBinding>inflateInternal(inflater, R.layout.layout_split_payment_option_item, null, false, component);
  }

  public static LayoutSplitPaymentOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSplitPaymentOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSplitPaymentOptionItemBinding)bind(component, view, R.layout.layout_split_payment_option_item);
  }
}
