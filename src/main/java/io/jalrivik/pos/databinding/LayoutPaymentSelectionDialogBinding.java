/*
 * Exposes the views of the payment selection dialog, built from the
 * layout_payment_selection_dialog resource: a close control, title and amount texts, a TabLayout
 * and a WrapContentHeightViewPager. Callers go through inflate or bind. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(), and the ones with a component ask
 * ViewDataBinding to build the concrete subclass. That subclass then runs the protected
 * constructor to fill these final fields.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import io.jalrivik.pos.util.widget.WrapContentHeightViewPager;

import io.jalrivik.pos.R;

public abstract class LayoutPaymentSelectionDialogBinding extends ViewDataBinding {
  /**
   * closeButton is a LinearLayout rather than a Button, so taps are handled by whatever click
   * listener the caller sets on the layout.
   */
  @NonNull
  public final LinearLayout closeButton;

  /**
   * The pager and tabLayout are separate fields that this class does not connect, so linking tabs
   * to pages is up to the caller.
   */
  @NonNull
  public final WrapContentHeightViewPager paymentMethodPager;

  @NonNull
  public final TextView paymentTypeDialogTitle;

  @NonNull
  public final TextView priceAmountText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The subclass supplies the views in this parameter order. Passing them in another order would,
   * for example, put the price text into the title field with no type error, since both are
   * TextView.
   */
  protected LayoutPaymentSelectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout closeButton, WrapContentHeightViewPager paymentMethodPager, TextView paymentTypeDialogTitle, TextView priceAmountText, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.paymentMethodPager = paymentMethodPager;
    this.paymentTypeDialogTitle = paymentTypeDialogTitle;
    this.priceAmountText = priceAmountText;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static LayoutPaymentSelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentSelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaymentSelectionDialogBinding>inflateInternal(inflater, R.layout.layout_payment_selection_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaymentSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentSelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaymentSelectionDialogBinding>inflateInternal(inflater, R.layout.layout_payment_selection_dialog, null, false, component);
  }

  public static LayoutPaymentSelectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentSelectionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPaymentSelectionDialogBinding)bind(component, view, R.layout.layout_payment_selection_dialog);
  }
}
