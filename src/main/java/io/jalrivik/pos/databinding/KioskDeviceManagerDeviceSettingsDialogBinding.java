/*
 * Holds typed references to the views of the kiosk device settings dialog layout, and creates them
 * either by inflating that layout or by binding a view tree already inflated from it. Each inflate
 * and bind overload that lacks a component argument passes DataBindingUtil.getDefaultComponent()
 * to the overload that takes one. Those overloads hand the layout resource to ViewDataBinding,
 * which builds the concrete binding and calls the protected constructor. The eight view fields are
 * final and set once in that constructor, so callers read them directly after inflation.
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

public abstract class KioskDeviceManagerDeviceSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptBtn;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton manualMode;

  @NonNull
  public final AppCompatButton manualModeOffline;

  @NonNull
  public final AppCompatButton manualModeOnline;

  @NonNull
  public final LinearLayout manualValue;

  @NonNull
  public final AppCompatButton scheduledMode;

  @NonNull
  public final TextView scheduledValue;

  /**
   * Stores each view passed in by the subclass. The order of these parameters, not the order of
   * views in the layout, decides which view lands in which field, so a subclass must pass them in
   * exactly this sequence.
   */
  protected KioskDeviceManagerDeviceSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton acceptBtn, AppCompatButton cancelBtn, AppCompatButton manualMode, AppCompatButton manualModeOffline, AppCompatButton manualModeOnline, LinearLayout manualValue, AppCompatButton scheduledMode, TextView scheduledValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.cancelBtn = cancelBtn;
    this.manualMode = manualMode;
    this.manualModeOffline = manualModeOffline;
    this.manualModeOnline = manualModeOnline;
    this.manualValue = manualValue;
    this.scheduledMode = scheduledMode;
    this.scheduledValue = scheduledValue;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters, and the caller adds binding.getRoot() itself.
   */
  @NonNull
  public static KioskDeviceManagerDeviceSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KioskDeviceManagerDeviceSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KioskDeviceManagerDeviceSettingsDialogBinding>inflateInternal(inflater, R.layout.kiosk_device_manager_device_settings_dialog, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the dialog's root view is created without layout parameters from any
   * container and is not attached anywhere.
   */
  @NonNull
  public static KioskDeviceManagerDeviceSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KioskDeviceManagerDeviceSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<KioskDeviceManagerDeviceSettingsDialogBinding>inflateInternal(inflater, R.layout.kiosk_device_manager_device_settings_dialog, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from kiosk_device_manager_device_settings_dialog, looking
   * the binding up by that layout resource id and casting the result to this type.
   */
  public static KioskDeviceManagerDeviceSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KioskDeviceManagerDeviceSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (KioskDeviceManagerDeviceSettingsDialogBinding)bind(component, view, R.layout.kiosk_device_manager_device_settings_dialog);
  }
}
