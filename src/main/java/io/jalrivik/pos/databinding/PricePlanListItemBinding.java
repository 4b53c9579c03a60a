/*
 * Binds one price plan list row, exposing four TextViews for the interval, plan name, price and
 * trial period as public final fields. The inflate overloads build the row from
 * R.layout.price_plan_list_item, and the bind overloads wrap a row view that already exists.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones.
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

public abstract class PricePlanListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView intervalTxt;

  @NonNull
  public final TextView pricePlanNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView trialPeriodText;

  /**
   * All four parameters are TextView, so a subclass that passes them out of this order still
   * compiles but shows text in the wrong view.
   */
  protected PricePlanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView intervalTxt, TextView pricePlanNameText, TextView priceText, TextView trialPeriodText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intervalTxt = intervalTxt;
    this.pricePlanNameText = pricePlanNameText;
    this.priceText = priceText;
    this.trialPeriodText = trialPeriodText;
  }

  @NonNull
  public static PricePlanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters for the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PricePlanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PricePlanListItemBinding>inflateInternal(inflater, R.layout.price_plan_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PricePlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PricePlanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row root gets no parent-derived layout parameters.
    return ViewDataBinding.<PricePlanListItemBinding>inflateInternal(inflater, R.layout.price_plan_list_item, null, false, component);
  }

  public static PricePlanListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PricePlanListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from price_plan_list_item for the cast to hold.
    return (PricePlanListItemBinding)bind(component, view, R.layout.price_plan_list_item);
  }
}
