/*
 * Holds eight views of R.layout.fragment_dashboard_page2 as final fields: three linear layouts, an
 * AppCompatButton, an image button and three text views. The binding is created by inflating that
 * layout or by binding a view already inflated from it. Every public overload lacking a component
 * passes DataBindingUtil.getDefaultComponent() to a deprecated overload. The deprecated overload
 * then calls ViewDataBinding.inflateInternal or bind with this layout id, and the views reach the
 * fields through the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class FragmentDashboardPage2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cashoutBalanceLoadView;

  @NonNull
  public final LinearLayout cashOutBalanceView;

  @NonNull
  public final AppCompatButton cashOutButton;

  @NonNull
  public final LinearLayout cashOutButtonView;

  @NonNull
  public final ImageButton cogButton;

  @NonNull
  public final TextView lastCashOutDate;

  @NonNull
  public final TextView priceCurrencyText;

  @NonNull
  public final TextView priceText;

  /**
   * Parameter order matters: three LinearLayouts share one type, so swapping
   * cashoutBalanceLoadView, cashOutBalanceView and cashOutButtonView still compiles but puts the
   * wrong view in each field. The text views priceCurrencyText and priceText carry the same risk.
   */
  protected FragmentDashboardPage2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cashoutBalanceLoadView, LinearLayout cashOutBalanceView, AppCompatButton cashOutButton, LinearLayout cashOutButtonView, ImageButton cogButton, TextView lastCashOutDate, TextView priceCurrencyText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashoutBalanceLoadView = cashoutBalanceLoadView;
    this.cashOutBalanceView = cashOutBalanceView;
    this.cashOutButton = cashOutButton;
    this.cashOutButtonView = cashOutButtonView;
    this.cogButton = cogButton;
    this.lastCashOutDate = lastCashOutDate;
    this.priceCurrencyText = priceCurrencyText;
    this.priceText = priceText;
  }

  @NonNull
  public static FragmentDashboardPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to inflation; root is only a parent when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentDashboardPage2Binding>inflateInternal(inflater, R.layout.fragment_dashboard_page2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Chooses the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and false attach, so the returned root stays detached.
    return ViewDataBinding.<FragmentDashboardPage2Binding>inflateInternal(inflater, R.layout.fragment_dashboard_page2, null, false, component);
  }

  public static FragmentDashboardPage2Binding bind(@NonNull View view) {
    // Binds a view that already exists, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardPage2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives this layout id, and its result is cast to this class.
    return (FragmentDashboardPage2Binding)bind(component, view, R.layout.fragment_dashboard_page2);
  }
}
