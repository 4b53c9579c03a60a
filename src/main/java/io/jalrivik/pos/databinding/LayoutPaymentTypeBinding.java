/*
 * Holds the views of the payment type layout: an amount text, a button to change the split method,
 * and two LinearLayout sections, each alongside its own RecyclerView, one for payment methods and
 * one for split payment options. Instances come from the static inflate and bind methods, which
 * use DataBindingUtil.getDefaultComponent() when no component is given. Those calls then go
 * through ViewDataBinding with R.layout.layout_payment_type, and the protected constructor fills
 * the six final fields once.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class LayoutPaymentTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton changeSplitMethodButton;

  @NonNull
  public final TextView paymentAmountTextView;

  /**
   * The two LinearLayout fields and the two RecyclerView fields are independent references.
   * Nothing here changes visibility, so showing one section and hiding the other is left to the
   * caller.
   */
  @NonNull
  public final LinearLayout paymentMethodSelectionLayout;

  @NonNull
  public final RecyclerView paymentMethodsRecyclerView;

  @NonNull
  public final LinearLayout splitPaymentOptionsLayout;

  @NonNull
  public final RecyclerView splitPaymentOptionsRecyclerView;

  /**
   * Six views are expected in this exact order. Because paymentMethodsRecyclerView and
   * splitPaymentOptionsRecyclerView share a type, swapping them would still compile but bind each
   * list to the other's view.
   */
  protected LayoutPaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton changeSplitMethodButton, TextView paymentAmountTextView, LinearLayout paymentMethodSelectionLayout, RecyclerView paymentMethodsRecyclerView, LinearLayout splitPaymentOptionsLayout, RecyclerView splitPaymentOptionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSplitMethodButton = changeSplitMethodButton;
    this.paymentAmountTextView = paymentAmountTextView;
    this.paymentMethodSelectionLayout = paymentMethodSelectionLayout;
    this.paymentMethodsRecyclerView = paymentMethodsRecyclerView;
    this.splitPaymentOptionsLayout = splitPaymentOptionsLayout;
    this.splitPaymentOptionsRecyclerView = splitPaymentOptionsRecyclerView;
  }

  @NonNull
  public static LayoutPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaymentTypeBinding>inflateInternal(inflater, R.layout.layout_payment_type, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is null and attachToRoot false, so the returned tree has no parent and the caller adds
    // binding.getRoot() where it is needed.
    return ViewDataBinding.<LayoutPaymentTypeBinding>inflateInternal(inflater, R.layout.layout_payment_type, null, false, component);
  }

  public static LayoutPaymentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPaymentTypeBinding)bind(component, view, R.layout.layout_payment_type);
  }
}
