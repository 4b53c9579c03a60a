/*
 * Declares typed handles for the views of R.layout.selected_products_for_promo_fragment, plus
 * emptyView, a nested binding for an included layout. It also provides the static inflate and bind
 * entry points for that layout. All inflate overloads end in ViewDataBinding.inflateInternal with
 * this layout id, and both bind overloads cast the library's bind result. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(). The protected constructor takes
 * the views from a subclass and stores them in final fields.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import io.jalrivik.pos.R;

public abstract class SelectedProductsForPromoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptBtn;

  @NonNull
  public final RelativeLayout addAnotherProductButton;

  @NonNull
  public final LinearLayout backGroundView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Holds a whole binding rather than a view. Its own fields reach the included layout's views,
   * and the subclass keeps its rebind state in step with this binding.
   */
  @NonNull
  public final SelectedProductsForPromoFragmentEmptyViewBinding emptyView;

  /**
   * Typed as the Iconics library's IconicsImageView, so callers can use its icon methods without
   * casting.
   */
  @NonNull
  public final IconicsImageView promoDiscountSelectionIndicator;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView selectedProductListRecyclerView;

  /**
   * The eleven view and binding arguments are stored in the order received. _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  protected SelectedProductsForPromoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton acceptBtn, RelativeLayout addAnotherProductButton,
      LinearLayout backGroundView, LinearLayout buttonArea, AppCompatButton cancelBtn,
      LinearLayout dialogBoxHeader, ImageView dialogClose, TextView dialogTitle,
      SelectedProductsForPromoFragmentEmptyViewBinding emptyView,
      IconicsImageView promoDiscountSelectionIndicator, RecyclerView selectedProductListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.addAnotherProductButton = addAnotherProductButton;
    this.backGroundView = backGroundView;
    this.buttonArea = buttonArea;
    this.cancelBtn = cancelBtn;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.emptyView = emptyView;
    this.promoDiscountSelectionIndicator = promoDiscountSelectionIndicator;
    this.selectedProductListRecyclerView = selectedProductListRecyclerView;
  }

  @NonNull
  public static SelectedProductsForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedProductsForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectedProductsForPromoFragmentBinding>inflateInternal(inflater, R.layout.selected_products_for_promo_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SelectedProductsForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedProductsForPromoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<SelectedProductsForPromoFragmentBinding>inflateInternal(inflater, R.layout.selected_products_for_promo_fragment, null, false, component);
  }

  public static SelectedProductsForPromoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectedProductsForPromoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for this layout id.
    return (SelectedProductsForPromoFragmentBinding)bind(component, view, R.layout.selected_products_for_promo_fragment);
  }
}
