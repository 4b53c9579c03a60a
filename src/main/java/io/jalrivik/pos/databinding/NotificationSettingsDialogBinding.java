/*
 * Gives typed access to the notification settings dialog, built from
 * R.layout.notification_settings_dialog. It exposes accept and cancel buttons, switches for
 * automatic notifications and kitchen busy alerts, an interval Spinner, an order number EditText,
 * three LinearLayout sections and a divider View. Callers create it through inflate or bind.
 * Overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the ones
 * that pass the layout id to ViewDataBinding, which creates the concrete subclass and so runs the
 * protected constructor. Nothing here links a switch to the sections it may show or hide, so that
 * logic, and reading values from the spinner and text field, sits with the caller.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class NotificationSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptBtn;

  @NonNull
  public final AppCompatButton cancelBtn;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat enableAutoNotificationSwitch;

  @NonNull
  public final SwitchCompat enableKitchenBusyAlertSwitch;

  /**
   * This class sets no adapter on the spinner, so its entries come from the layout or from the
   * caller.
   */
  @NonNull
  public final Spinner intervalSpinner;

  @NonNull
  public final EditText orderNumberEditText;

  @NonNull
  public final LinearLayout orderNumberWrapperLayout;

  @NonNull
  public final LinearLayout reminderFrequencyWrapper;

  @NonNull
  public final LinearLayout warningAlertTextArea;

  /**
   * Ten views arrive in a fixed order. The two SwitchCompat parameters and the three LinearLayout
   * parameters share types, so a misordered subclass would still compile yet bind, say,
   * reminderFrequencyWrapper to another section.
   */
  protected NotificationSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton acceptBtn, AppCompatButton cancelBtn, View divider, SwitchCompat enableAutoNotificationSwitch, SwitchCompat enableKitchenBusyAlertSwitch, Spinner intervalSpinner, EditText orderNumberEditText, LinearLayout orderNumberWrapperLayout, LinearLayout reminderFrequencyWrapper, LinearLayout warningAlertTextArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.enableAutoNotificationSwitch = enableAutoNotificationSwitch;
    this.enableKitchenBusyAlertSwitch = enableKitchenBusyAlertSwitch;
    this.intervalSpinner = intervalSpinner;
    this.orderNumberEditText = orderNumberEditText;
    this.orderNumberWrapperLayout = orderNumberWrapperLayout;
    this.reminderFrequencyWrapper = reminderFrequencyWrapper;
    this.warningAlertTextArea = warningAlertTextArea;
  }

  @NonNull
  public static NotificationSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationSettingsDialogBinding>inflateInternal(inflater, R.layout.notification_settings_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the dialog's root comes back detached, with no
    // container layout parameters applied.
    return ViewDataBinding.<NotificationSettingsDialogBinding>inflateInternal(inflater, R.layout.notification_settings_dialog, null, false, component);
  }

  public static NotificationSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationSettingsDialogBinding)bind(component, view, R.layout.notification_settings_dialog);
  }
}
