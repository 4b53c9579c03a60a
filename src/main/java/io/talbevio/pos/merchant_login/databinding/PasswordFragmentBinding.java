/*
 * Typed references to the views of the password_fragment layout: the email shown, the password
 * field, the sign-in and back buttons, an error text, a loading overlay with its text, and a
 * title. Every inflate and bind variant ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.password_fragment. The variants without a component pass
 * DataBindingUtil.getDefaultComponent(), and a subclass supplies the views through the protected
 * constructor.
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

public abstract class PasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in declared-field order. backButton and signInButton are both AppCompatButtons,
   * and four fields are TextViews, so a subclass that swaps them still compiles but sends clicks
   * or text to the wrong view.
   */
  protected PasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton backButton, TextView emailText, TextView errorText, LinearLayout loadingLayout, TextView loadingText, EditText passwordEditText, AppCompatButton signInButton, TextView titleText) {
    // The root and component reach ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emailText = emailText;
    this.errorText = errorText;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
    this.titleText = titleText;
  }

  /**
   * With a container and attachToRoot false, as a fragment's onCreateView needs: params resolve
   * against the container, and the fragment manager attaches the view.
   */
  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal with the layout id.
   */
  @NonNull
  @Deprecated
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordFragmentBinding>inflateInternal(inflater, R.layout.password_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_* attributes are ignored.
   */
  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PasswordFragmentBinding>inflateInternal(inflater, R.layout.password_fragment, null, false, component);
  }

  /**
   * Binds a view that has already been inflated; the cast in the two-argument form assumes
   * password_fragment.
   */
  public static PasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PasswordFragmentBinding)bind(component, view, R.layout.password_fragment);
  }
}
