/*
 * Gives typed access to the thirteen views of the configure_promo_type_fragment layout: two
 * ConstraintLayout fields, orderPromoBtn and productPromoBtn, one IconicsImageView, four
 * LinearLayout fields and six TextViews. As in the other promo bindings, the non-deprecated
 * inflate and bind methods fill in DataBindingUtil's default component. They then forward to
 * deprecated twins that pass this layout id to ViewDataBinding. The protected constructor copies
 * each view into a final field exactly once, so the references stay fixed for the binding's
 * lifetime.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import io.jalrivik.pos.R;

public abstract class ConfigurePromoTypeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fullOrderDiscountPercentageLabel;

  @NonNull
  public final TextView fullOrderDiscountPercentageSubHeading;

  @NonNull
  public final TextView headerText;

  /**
   * linearLayout2 and linearLayout3 take their names from view ids in the layout, so renaming
   * either field means renaming that id.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Typed as ConstraintLayout, as is productPromoBtn, so callers get a view container and not a
   * Button subclass.
   */
  @NonNull
  public final ConstraintLayout orderPromoBtn;

  @NonNull
  public final TextView orderPromoDiscountAmount;

  @NonNull
  public final ConstraintLayout productPromoBtn;

  @NonNull
  public final IconicsImageView promoDiscountSelectionIndicator;

  @NonNull
  public final LinearLayout specificProductPromoDiscountSelectedLabel;

  @NonNull
  public final TextView specificProductPromoDiscountSelectedText;

  @NonNull
  public final TextView specificProductsSubheading;

  @NonNull
  public final TextView subHeadingText;

  /**
   * Thirteen views arrive by position, six of them TextViews and four LinearLayouts; any swap
   * among same-typed parameters compiles, so the caller's argument order must mirror this list.
   */
  protected ConfigurePromoTypeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fullOrderDiscountPercentageLabel,
      TextView fullOrderDiscountPercentageSubHeading, TextView headerText,
      LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout orderPromoBtn,
      TextView orderPromoDiscountAmount, ConstraintLayout productPromoBtn,
      IconicsImageView promoDiscountSelectionIndicator,
      LinearLayout specificProductPromoDiscountSelectedLabel,
      TextView specificProductPromoDiscountSelectedText, TextView specificProductsSubheading,
      TextView subHeadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullOrderDiscountPercentageLabel = fullOrderDiscountPercentageLabel;
    this.fullOrderDiscountPercentageSubHeading = fullOrderDiscountPercentageSubHeading;
    this.headerText = headerText;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.orderPromoBtn = orderPromoBtn;
    this.orderPromoDiscountAmount = orderPromoDiscountAmount;
    this.productPromoBtn = productPromoBtn;
    this.promoDiscountSelectionIndicator = promoDiscountSelectionIndicator;
    this.specificProductPromoDiscountSelectedLabel = specificProductPromoDiscountSelectedLabel;
    this.specificProductPromoDiscountSelectedText = specificProductPromoDiscountSelectedText;
    this.specificProductsSubheading = specificProductsSubheading;
    this.subHeadingText = subHeadingText;
  }

  @NonNull
  public static ConfigurePromoTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoTypeFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_type_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigurePromoTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; getRoot() must then be added to a hierarchy by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoTypeFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_type_fragment, null, false, component);
  }

  public static ConfigurePromoTypeFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigurePromoTypeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the binding system pick the binding class for this layout before the cast
    // narrows it.
    return (ConfigurePromoTypeFragmentBinding)bind(component, view, R.layout.configure_promo_type_fragment);
  }
}
