/*
 * Declares typed references to the views of the activity_add_promo_code layout, plus static
 * helpers that inflate or bind that layout. Subclasses fill the fields from the views they locate.
 * ActivityAddPromoCodeBindingImpl sets the scroll view, inputs, promo buttons and action buttons,
 * and passes null for the view pager and its indicator list. ActivityAddPromoCodeBindingLandImpl
 * sets only the view pager, the indicator list and the two action buttons. Code using these fields
 * must therefore check for null according to which variant was bound.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.widget.ScrollDisabledViewPager;

public abstract class ActivityAddPromoCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addPromoCodeBtn;

  @NonNull
  public final ScrollView addPromoContentScrollView;

  @NonNull
  public final AppCompatButton cancelAddPromoBtn;

  @NonNull
  public final ScrollDisabledViewPager contentViewpager;

  @NonNull
  public final EditText endDateInput;

  @NonNull
  public final LinearLayout fullOrderDiscountPercentageLabel;

  @NonNull
  public final LinearLayout orderPromoBtn;

  @NonNull
  public final TextView orderPromoDiscountAmount;

  @NonNull
  public final LinearLayout productPromoBtn;

  @NonNull
  public final EditText promoCodeInput;

  @NonNull
  public final EditText promoCodeTitleInput;

  @NonNull
  public final EditText startDateInput;

  @NonNull
  public final RecyclerView viewPagerIndicatorRecyclerView;

  /**
   * Views arrive in the same order as the field declarations. _localFieldCount is handed to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected ActivityAddPromoCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addPromoCodeBtn, ScrollView addPromoContentScrollView,
      AppCompatButton cancelAddPromoBtn, ScrollDisabledViewPager contentViewpager,
      EditText endDateInput, LinearLayout fullOrderDiscountPercentageLabel,
      LinearLayout orderPromoBtn, TextView orderPromoDiscountAmount, LinearLayout productPromoBtn,
      EditText promoCodeInput, EditText promoCodeTitleInput, EditText startDateInput,
      RecyclerView viewPagerIndicatorRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPromoCodeBtn = addPromoCodeBtn;
    this.addPromoContentScrollView = addPromoContentScrollView;
    this.cancelAddPromoBtn = cancelAddPromoBtn;
    this.contentViewpager = contentViewpager;
    this.endDateInput = endDateInput;
    this.fullOrderDiscountPercentageLabel = fullOrderDiscountPercentageLabel;
    this.orderPromoBtn = orderPromoBtn;
    this.orderPromoDiscountAmount = orderPromoDiscountAmount;
    this.productPromoBtn = productPromoBtn;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeTitleInput = promoCodeTitleInput;
    this.startDateInput = startDateInput;
    this.viewPagerIndicatorRecyclerView = viewPagerIndicatorRecyclerView;
  }

  /**
   * Uses the process-wide default DataBindingComponent.
   */
  @NonNull
  public static ActivityAddPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_add_promo_code under the given parent. attachToRoot decides whether
   * the view is added to that parent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPromoCodeBinding>inflateInternal(inflater, R.layout.activity_add_promo_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityAddPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means layout parameters from the root tag are not
    // applied against any parent.
    return ViewDataBinding.<ActivityAddPromoCodeBinding>inflateInternal(inflater, R.layout.activity_add_promo_code, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_add_promo_code layout, because binding is
   * keyed by that layout id.
   */
  public static ActivityAddPromoCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPromoCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding picks the concrete subclass that matches the layout variant of the view, and the
    // cast narrows the result to this type.
    return (ActivityAddPromoCodeBinding)bind(component, view, R.layout.activity_add_promo_code);
  }
}
