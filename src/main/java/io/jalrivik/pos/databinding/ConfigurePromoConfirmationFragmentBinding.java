/*
 * Holds typed references to the views of the configure_promo_confirmation_fragment layout and
 * provides static factories that produce them. Each non-deprecated inflate or bind method fills in
 * the binding component from DataBindingUtil.getDefaultComponent and forwards to its deprecated
 * twin. That twin calls ViewDataBinding.inflateInternal or bind with this layout id. The view
 * fields are final and set once by the protected constructor, which a subclass calls after it has
 * located the views, so no field changes for the binding's lifetime.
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

public abstract class ConfigurePromoConfirmationFragmentBinding extends ViewDataBinding {
  /**
   * All eleven view fields are marked non-null and final, so callers can read them without checks
   * once the binding exists.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView promoCampaignCodeName;

  @NonNull
  public final RelativeLayout promoCampaignLayout;

  @NonNull
  public final TextView promoCodeEndsAt;

  @NonNull
  public final RelativeLayout promoCodeLayout;

  @NonNull
  public final TextView promoCodeName;

  @NonNull
  public final TextView promoCodeStartFrom;

  @NonNull
  public final TextView promoCodeType;

  @NonNull
  public final RelativeLayout promoStartFromLayout;

  @NonNull
  public final RelativeLayout promoType;

  @NonNull
  public final TextView subHeadingText;

  /**
   * Assigns views purely by parameter position, so a subclass must pass them in this order;
   * swapping two TextView or two RelativeLayout arguments would still compile but point fields at
   * the wrong views.
   */
  protected ConfigurePromoConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, TextView promoCampaignCodeName,
      RelativeLayout promoCampaignLayout, TextView promoCodeEndsAt, RelativeLayout promoCodeLayout,
      TextView promoCodeName, TextView promoCodeStartFrom, TextView promoCodeType,
      RelativeLayout promoStartFromLayout, RelativeLayout promoType, TextView subHeadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.promoCampaignCodeName = promoCampaignCodeName;
    this.promoCampaignLayout = promoCampaignLayout;
    this.promoCodeEndsAt = promoCodeEndsAt;
    this.promoCodeLayout = promoCodeLayout;
    this.promoCodeName = promoCodeName;
    this.promoCodeStartFrom = promoCodeStartFrom;
    this.promoCodeType = promoCodeType;
    this.promoStartFromLayout = promoStartFromLayout;
    this.promoType = promoType;
    this.subHeadingText = subHeadingText;
  }

  @NonNull
  public static ConfigurePromoConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoConfirmationFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_confirmation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigurePromoConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoConfirmationFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_confirmation_fragment, null, false, component);
  }

  public static ConfigurePromoConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigurePromoConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the layout id tells the binding system which
    // binding class to create before the cast narrows it.
    return (ConfigurePromoConfirmationFragmentBinding)bind(component, view, R.layout.configure_promo_confirmation_fragment);
  }
}
