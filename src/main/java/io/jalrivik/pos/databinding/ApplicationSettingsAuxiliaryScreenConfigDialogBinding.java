/*
 * Holds final references to the eight views of the
 * application_settings_auxiliary_screen_config_dialog layout and supplies static factories that
 * return a concrete subclass. The inflate overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal with this layout's id. bind takes a view tree already inflated
 * from the same layout and returns its binding instead of inflating again. The constructor is
 * protected, so callers get instances through these factories.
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

import io.jalrivik.pos.R;

public abstract class ApplicationSettingsAuxiliaryScreenConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout auxiliaryScreenConfigDialogClose;

  @NonNull
  public final TextView auxScreenMacAddressText;

  @NonNull
  public final TextView auxScreenNameText;

  @NonNull
  public final LinearLayout connectingBodyContent;

  @NonNull
  public final LinearLayout noAuxScreenView;

  @NonNull
  public final AppCompatButton removeAuxScreenBtn;

  @NonNull
  public final AppCompatButton searchAuxScreen;

  @NonNull
  public final LinearLayout selectedAuxScreenViewLayout;

  /**
   * Receives views the subclass has already resolved from the inflated tree. Because the fields
   * are final, each binding stays tied to the one view hierarchy it was built for.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ApplicationSettingsAuxiliaryScreenConfigDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout auxiliaryScreenConfigDialogClose, TextView auxScreenMacAddressText, TextView auxScreenNameText, LinearLayout connectingBodyContent, LinearLayout noAuxScreenView, AppCompatButton removeAuxScreenBtn, AppCompatButton searchAuxScreen, LinearLayout selectedAuxScreenViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auxiliaryScreenConfigDialogClose = auxiliaryScreenConfigDialogClose;
    this.auxScreenMacAddressText = auxScreenMacAddressText;
    this.auxScreenNameText = auxScreenNameText;
    this.connectingBodyContent = connectingBodyContent;
    this.noAuxScreenView = noAuxScreenView;
    this.removeAuxScreenBtn = removeAuxScreenBtn;
    this.searchAuxScreen = searchAuxScreen;
    this.selectedAuxScreenViewLayout = selectedAuxScreenViewLayout;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With it false, a non-null root only
   * lends layout parameters, and a null root leaves the tree detached.
   */
  @NonNull
  public static ApplicationSettingsAuxiliaryScreenConfigDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSettingsAuxiliaryScreenConfigDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsAuxiliaryScreenConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_auxiliary_screen_config_dialog, root, attachToRoot, component);
  }

  /**
   * The overload below passes a null parent and false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ApplicationSettingsAuxiliaryScreenConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSettingsAuxiliaryScreenConfigDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsAuxiliaryScreenConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_auxiliary_screen_config_dialog, null, false, component);
  }

  /**
   * The view must come from this same layout. The overload below casts whatever bind(component,
   * view, layoutId) returns to this type.
   */
  public static ApplicationSettingsAuxiliaryScreenConfigDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationSettingsAuxiliaryScreenConfigDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ApplicationSettingsAuxiliaryScreenConfigDialogBinding)bind(component, view, R.layout.application_settings_auxiliary_screen_config_dialog);
  }
}
