/*
 * Gives typed access to the customer mobile number layout, either by inflating it or by attaching
 * to a view already inflated from it. The class declares no view fields, so callers use the
 * returned binding for its root view and the binding lifecycle from ViewDataBinding. Each public
 * factory without a component argument looks up the default binding component and forwards to the
 * deprecated overload that takes one. Only those deprecated overloads call into ViewDataBinding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class FragmentMoreOptionCustomerMobileNumberFragmentBinding extends ViewDataBinding {
  /**
   * Only subclasses can create an instance. All three arguments go unchanged to ViewDataBinding,
   * which records the root view and how many observable fields to track.
   */
  protected FragmentMoreOptionCustomerMobileNumberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMoreOptionCustomerMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionCustomerMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource and builds the binding for it. With
    // attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentMoreOptionCustomerMobileNumberFragmentBinding>inflateInternal(inflater, R.layout.fragment_more_option_customer_mobile_number_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreOptionCustomerMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionCustomerMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view has no parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentMoreOptionCustomerMobileNumberFragmentBinding>inflateInternal(inflater, R.layout.fragment_more_option_customer_mobile_number_fragment, null, false, component);
  }

  public static FragmentMoreOptionCustomerMobileNumberFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreOptionCustomerMobileNumberFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this same layout, because the lookup is keyed by that layout
    // id.
    return (FragmentMoreOptionCustomerMobileNumberFragmentBinding)bind(component, view, R.layout.fragment_more_option_customer_mobile_number_fragment);
  }
}
