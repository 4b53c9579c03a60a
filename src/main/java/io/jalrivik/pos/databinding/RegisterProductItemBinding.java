/*
 * Gives typed access to six views of the register_product_item layout: the background
 * LinearLayout, the productName and productPrice texts, shortCodeLayoutBackground with its
 * shortCodeTxt, and the thumpImage ImageView. RegisterProductItemBindingImpl subclasses it and
 * fills all six fields through the protected constructor. The static inflate and bind methods
 * reach a concrete instance through ViewDataBinding, always naming register_product_item as the
 * layout.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class RegisterProductItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final RelativeLayout shortCodeLayoutBackground;

  @NonNull
  public final TextView shortCodeTxt;

  @NonNull
  public final ImageView thumpImage;

  /**
   * Stores the six views as given; RegisterProductItemBindingImpl supplies them from its mapped
   * slots 0 through 5.
   */
  protected RegisterProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout background, TextView productName, TextView productPrice, RelativeLayout shortCodeLayoutBackground, TextView shortCodeTxt, ImageView thumpImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.productName = productName;
    this.productPrice = productPrice;
    this.shortCodeLayoutBackground = shortCodeLayoutBackground;
    this.shortCodeTxt = shortCodeTxt;
    this.thumpImage = thumpImage;
  }

  @NonNull
  public static RegisterProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Three-argument form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates register_product_item under root, attaching only if attachToRoot is true, and binds
    // the new views in one step.
    return ViewDataBinding.<RegisterProductItemBinding>inflateInternal(inflater, R.layout.register_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view to its container.
    return ViewDataBinding.<RegisterProductItemBinding>inflateInternal(inflater, R.layout.register_product_item, null, false, component);
  }

  public static RegisterProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root of register_product_item instead of inflating new views.
    return (RegisterProductItemBinding)bind(component, view, R.layout.register_product_item);
  }
}
