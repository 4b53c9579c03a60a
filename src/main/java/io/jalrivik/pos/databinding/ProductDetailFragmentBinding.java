/*
 * Exposes the views of the product detail screen as public final fields. These are four buttons
 * (add to cart, back, and minus and plus for the count), texts for the item count and product
 * name, and two FragmentContainerViews that host the variant and addon detail and summary
 * fragments. The inflate overloads build the tree from R.layout.product_detail_fragment, and the
 * bind overloads wrap an existing view. Forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.jalrivik.pos.R;

public abstract class ProductDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addToCartBtn;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton cartCountNegative;

  @NonNull
  public final AppCompatButton cartCountPositive;

  @NonNull
  public final TextView lineItemCount;

  @NonNull
  public final TextView productName;

  /**
   * A container whose content is a fragment. Its child views are not part of this binding and are
   * reached through that fragment.
   */
  @NonNull
  public final FragmentContainerView variantAddonDetailListFragment;

  @NonNull
  public final FragmentContainerView variantAddonSummaryListFragment;

  /**
   * Four AppCompatButtons, two TextViews and two FragmentContainerViews share types. A subclass
   * must keep this exact order, or, for example, the plus and minus buttons would be swapped
   * without a compile error.
   */
  protected ProductDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton addToCartBtn, AppCompatButton backButton, AppCompatButton cartCountNegative, AppCompatButton cartCountPositive, TextView lineItemCount, TextView productName, FragmentContainerView variantAddonDetailListFragment, FragmentContainerView variantAddonSummaryListFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartBtn = addToCartBtn;
    this.backButton = backButton;
    this.cartCountNegative = cartCountNegative;
    this.cartCountPositive = cartCountPositive;
    this.lineItemCount = lineItemCount;
    this.productName = productName;
    this.variantAddonDetailListFragment = variantAddonDetailListFragment;
    this.variantAddonSummaryListFragment = variantAddonSummaryListFragment;
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailFragmentBinding>inflateInternal(inflater, R.layout.product_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the fragment's root is returned detached.
    return ViewDataBinding.<ProductDetailFragmentBinding>inflateInternal(inflater, R.layout.product_detail_fragment, null, false, component);
  }

  public static ProductDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that came from product_detail_fragment.
    return (ProductDetailFragmentBinding)bind(component, view, R.layout.product_detail_fragment);
  }
}
