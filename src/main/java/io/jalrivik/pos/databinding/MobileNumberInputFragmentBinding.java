/*
 * Holds the views of the mobile number input fragment, built from
 * R.layout.mobile_number_input_fragment: a custom MobileNumberPad, cancel, proceed and skip
 * buttons, and an error LinearLayout. The component-free inflate and bind overloads forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those leave creation of
 * the concrete subclass to ViewDataBinding, and that subclass passes the views into the protected
 * constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import io.jalrivik.pos.util.widget.MobileNumberPad;

import io.jalrivik.pos.R;

public abstract class MobileNumberInputFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelNumberPadButton;

  /**
   * The constructor takes a MobileNumberPad here, so whatever creates the binding must supply a
   * view of that class or a subclass of it.
   */
  @NonNull
  public final MobileNumberPad customNumberPad;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final AppCompatButton proceedNumberPadButton;

  @NonNull
  public final AppCompatButton skipNumberPadButton;

  /**
   * Three parameters share the AppCompatButton type, so swapping cancel, proceed or skip would
   * compile and attach a caller's listener to the wrong button. Keep this order.
   */
  protected MobileNumberInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelNumberPadButton, MobileNumberPad customNumberPad, LinearLayout errorLayout, AppCompatButton proceedNumberPadButton, AppCompatButton skipNumberPadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelNumberPadButton = cancelNumberPadButton;
    this.customNumberPad = customNumberPad;
    this.errorLayout = errorLayout;
    this.proceedNumberPadButton = proceedNumberPadButton;
    this.skipNumberPadButton = skipNumberPadButton;
  }

  @NonNull
  public static MobileNumberInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MobileNumberInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MobileNumberInputFragmentBinding>inflateInternal(inflater, R.layout.mobile_number_input_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MobileNumberInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MobileNumberInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the tree with no parent, unlike the three-argument overload, which can apply a
    // container's layout parameters to the root.
    return ViewDataBinding.<MobileNumberInputFragmentBinding>inflateInternal(inflater, R.layout.mobile_number_input_fragment, null, false, component);
  }

  public static MobileNumberInputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MobileNumberInputFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MobileNumberInputFragmentBinding)bind(component, view, R.layout.mobile_number_input_fragment);
  }
}
