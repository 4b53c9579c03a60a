/*
 * Typed references to the views of the user_name_fragment layout: the email field, a next button
 * and an employee sign-in button, an error text, a loading overlay with its text, and a title.
 * Every inflate and bind variant ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.user_name_fragment. The variants without a component use
 * DataBindingUtil.getDefaultComponent(). UserNameFragmentBindingImpl supplies the views.
 */
package io.talbevio.pos.merchant_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.talbevio.pos.merchant_login.R;

public abstract class UserNameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final AppCompatButton employeeSignInButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in declared-field order. employeeSignInButton and nextButton are both
   * AppCompatButtons, so swapping them compiles but exchanges the two click targets.
   */
  protected UserNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText emailEditText, AppCompatButton employeeSignInButton, TextView errorText, LinearLayout loadingLayout, TextView loadingText, AppCompatButton nextButton, TextView titleText) {
    // The root and component reach ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.employeeSignInButton = employeeSignInButton;
    this.errorText = errorText;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.nextButton = nextButton;
    this.titleText = titleText;
  }

  /**
   * Pass the container with attachToRoot false from a fragment's onCreateView; the fragment
   * manager attaches the view.
   */
  @NonNull
  public static UserNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal with the layout id.
   */
  @NonNull
  @Deprecated
  public static UserNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserNameFragmentBinding>inflateInternal(inflater, R.layout.user_name_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_* attributes are ignored.
   */
  @NonNull
  public static UserNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UserNameFragmentBinding>inflateInternal(inflater, R.layout.user_name_fragment, null, false, component);
  }

  /**
   * Binds a view that has already been inflated; the cast in the two-argument form assumes
   * user_name_fragment.
   */
  public static UserNameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserNameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserNameFragmentBinding)bind(component, view, R.layout.user_name_fragment);
  }
}
