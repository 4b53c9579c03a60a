/*
 * Declares typed handles for the views of
 * R.layout.selected_products_for_promo_fragment_empty_view: a button, an image, a RelativeLayout
 * and a text view. It also provides the static inflate and bind entry points for that layout. The
 * parent fragment binding holds one of these as its emptyView field. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class SelectedProductsForPromoFragmentEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addInitialProductButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyRootView;

  @NonNull
  public final TextView textView;

  /**
   * Stores the four views as given and passes _localFieldCount to the base class.
   */
  protected SelectedProductsForPromoFragmentEmptyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton addInitialProductButton, ImageView emptyImage,
      RelativeLayout emptyRootView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addInitialProductButton = addInitialProductButton;
    this.emptyImage = emptyImage;
    this.emptyRootView = emptyRootView;
    this.textView = textView;
  }

  @NonNull
  public static SelectedProductsForPromoFragmentEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, reaching the same inflateInternal call as the overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedProductsForPromoFragmentEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SelectedProductsForPromoFragmentEmptyViewBinding>inflateInternal(inflater, R.layout.selected_products_for_promo_fragment_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static SelectedProductsForPromoFragmentEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false. As a result, layout parameters
    // declared on the root element are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedProductsForPromoFragmentEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectedProductsForPromoFragmentEmptyViewBinding>inflateInternal(inflater, R.layout.selected_products_for_promo_fragment_empty_view, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout, such as the one the parent binding maps for
   * its include. The cast assumes the library returns this type.
   */
  public static SelectedProductsForPromoFragmentEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectedProductsForPromoFragmentEmptyViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SelectedProductsForPromoFragmentEmptyViewBinding)bind(component, view, R.layout.selected_products_for_promo_fragment_empty_view);
  }
}
