/*
 * Gives typed access to the three views of the kiosk scheduled time dialog, two buttons and a
 * RecyclerView. The binding is created by inflating kiosk_device_manager_scheduled_time_dialog or
 * by binding an existing tree from it. The short inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take a component, which
 * pass the layout id to ViewDataBinding to produce the concrete instance.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class KioskDeviceManagerScheduledTimeDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  /**
   * This class attaches no adapter to the list, so any rows shown come from what the caller sets
   * on it.
   */
  @NonNull
  public final RecyclerView kioskDeviceSchedulerRecylerView;

  @NonNull
  public final AppCompatButton scheduledAcceptBtn;

  /**
   * Parameter order fixes which view goes into which field. A concrete subclass passes the views
   * in this order after the binding component, root and local field count.
   */
  protected KioskDeviceManagerScheduledTimeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelBtn, RecyclerView kioskDeviceSchedulerRecylerView, AppCompatButton scheduledAcceptBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.kioskDeviceSchedulerRecylerView = kioskDeviceSchedulerRecylerView;
    this.scheduledAcceptBtn = scheduledAcceptBtn;
  }

  @NonNull
  public static KioskDeviceManagerScheduledTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KioskDeviceManagerScheduledTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root right away or is only given
    // root's layout parameters.
    return ViewDataBinding.<KioskDeviceManagerScheduledTimeDialogBinding>inflateInternal(inflater, R.layout.kiosk_device_manager_scheduled_time_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static KioskDeviceManagerScheduledTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KioskDeviceManagerScheduledTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and
    // must be added or shown by the caller.
    return ViewDataBinding.<KioskDeviceManagerScheduledTimeDialogBinding>inflateInternal(inflater, R.layout.kiosk_device_manager_scheduled_time_dialog, null, false, component);
  }

  public static KioskDeviceManagerScheduledTimeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KioskDeviceManagerScheduledTimeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // For an existing view, the lookup uses the scheduled time dialog layout id and the result is
    // cast to this type.
    return (KioskDeviceManagerScheduledTimeDialogBinding)bind(component, view, R.layout.kiosk_device_manager_scheduled_time_dialog);
  }
}
