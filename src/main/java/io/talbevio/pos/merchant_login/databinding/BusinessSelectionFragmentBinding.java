package io.talbevio.pos.merchant_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.talbevio.pos.merchant_login.R;

public abstract class BusinessSelectionFragmentBinding extends ViewDataBinding {
  protected BusinessSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusinessSelectionFragmentBinding>inflateInternal(inflater, R.layout.business_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BusinessSelectionFragmentBinding>inflateInternal(inflater, R.layout.business_selection_fragment, null, false, component);
  }

  public static BusinessSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusinessSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BusinessSelectionFragmentBinding)bind(component, view, R.layout.business_selection_fragment);
  }
}
