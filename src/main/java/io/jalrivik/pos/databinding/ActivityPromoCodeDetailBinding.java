/*
 * Declares, for the promo-code detail layout, twenty-three public final view references. They
 * cover the promo fields and their action buttons, a product list, order-level discount text, back
 * navigation and several loading layouts. Construction is left to a subclass, which passes every
 * view through the protected constructor in field order. The static inflate overloads create the
 * hierarchy from activity_promo_code_detail, optionally under a parent, and the bind overloads
 * attach to a hierarchy that already exists. Overloads taking a component are deprecated, and the
 * others substitute the default component.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

/**
 * Binding Class.
 */
public abstract class ActivityPromoCodeDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Despite its name, this field is typed FrameLayout, and the ProgressBar in this binding is
   * progressCircle. Code that casts this field to ProgressBar fails at run time.
   */
  @NonNull
  public final FrameLayout loadingProgressBar;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final LinearLayout orderLevelDiscountLayout;

  @NonNull
  public final TextView orderLevelPromoPercentageText;

  @NonNull
  public final RecyclerView productListRecyclerView;

  @NonNull
  public final LinearLayout productSpecificOrderLayout;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView promoCode;

  @NonNull
  public final AppCompatButton promoCopyBtn;

  @NonNull
  public final AppCompatButton promoDeleteBtn;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final AppCompatButton promoDetailEditBtn;

  @NonNull
  public final TextView promoEndDate;

  @NonNull
  public final TextView promoStartDate;

  @NonNull
  public final TextView promoType;

  @NonNull
  public final LinearLayout purchaseOrderSingleBackBtn;

  @NonNull
  public final LinearLayout purchaseOrderSingleLayout;

  @NonNull
  public final TextView purchaseOrderSingleLoadingViewTxt;

  @NonNull
  public final LinearLayout purchaseOrderSingleUpdatePurchaseLoadingLayout;

  @NonNull
  public final LinearLayout purchaseOrderSingleViewLayout;

  /**
   * This ConstraintLayout reference is stored like the others. It is the view getRoot returns only
   * if the subclass passes the same view as both the root and this argument.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The twenty-three views arrive in alphabetical field order. Adjacent same-typed parameters such
   * as promoEndDate, promoStartDate and promoType mean a caller that swaps them still compiles and
   * silently shows the start date in the end-date view.
   */
  protected ActivityPromoCodeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, LinearLayout loadingLayout,
      FrameLayout loadingProgressBar, TextView loadingViewText,
      LinearLayout orderLevelDiscountLayout, TextView orderLevelPromoPercentageText,
      RecyclerView productListRecyclerView, LinearLayout productSpecificOrderLayout,
      ProgressBar progressCircle, TextView promoCode, AppCompatButton promoCopyBtn,
      AppCompatButton promoDeleteBtn, TextView promoDescription, AppCompatButton promoDetailEditBtn,
      TextView promoEndDate, TextView promoStartDate, TextView promoType,
      LinearLayout purchaseOrderSingleBackBtn, LinearLayout purchaseOrderSingleLayout,
      TextView purchaseOrderSingleLoadingViewTxt,
      LinearLayout purchaseOrderSingleUpdatePurchaseLoadingLayout,
      LinearLayout purchaseOrderSingleViewLayout, ConstraintLayout rootView) {
    // The local field count is forwarded unchanged. It sizes the library's table of observed
    // fields, so it must agree with the field ids the subclass handles in onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingViewText = loadingViewText;
    this.orderLevelDiscountLayout = orderLevelDiscountLayout;
    this.orderLevelPromoPercentageText = orderLevelPromoPercentageText;
    this.productListRecyclerView = productListRecyclerView;
    this.productSpecificOrderLayout = productSpecificOrderLayout;
    this.progressCircle = progressCircle;
    this.promoCode = promoCode;
    this.promoCopyBtn = promoCopyBtn;
    this.promoDeleteBtn = promoDeleteBtn;
    this.promoDescription = promoDescription;
    this.promoDetailEditBtn = promoDetailEditBtn;
    this.promoEndDate = promoEndDate;
    this.promoStartDate = promoStartDate;
    this.promoType = promoType;
    this.purchaseOrderSingleBackBtn = purchaseOrderSingleBackBtn;
    this.purchaseOrderSingleLayout = purchaseOrderSingleLayout;
    this.purchaseOrderSingleLoadingViewTxt = purchaseOrderSingleLoadingViewTxt;
    this.purchaseOrderSingleUpdatePurchaseLoadingLayout = purchaseOrderSingleUpdatePurchaseLoadingLayout;
    this.purchaseOrderSingleViewLayout = purchaseOrderSingleViewLayout;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityPromoCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was set globally, and defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPromoCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPromoCodeDetailBinding>inflateInternal(inflater, R.layout.activity_promo_code_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromoCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPromoCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach binding.getRoot() itself, and the root
    // gets layout params only once it is added somewhere.
    return ViewDataBinding.<ActivityPromoCodeDetailBinding>inflateInternal(inflater, R.layout.activity_promo_code_detail, null, false, component);
  }

  public static ActivityPromoCodeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromoCodeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a hierarchy inflated from
    // activity_promo_code_detail.
    return (ActivityPromoCodeDetailBinding)bind(component, view, R.layout.activity_promo_code_detail);
  }
}
