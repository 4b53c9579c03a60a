/*
 * Exposes the four controls of the table_order_settings_dialog layout: the acceptBtn and cancelBtn
 * buttons, the callWaiterDelaySpinner Spinner and the callWaiterEnableSwitch. Callers obtain the
 * binding either by inflating the layout or by binding a root they already hold. ViewDataBinding
 * then passes the found views to the protected constructor, where each is fixed as a final field.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class TableOrderSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptBtn;

  @NonNull
  public final Spinner callWaiterDelaySpinner;

  @NonNull
  public final SwitchCompat callWaiterEnableSwitch;

  @NonNull
  public final AppCompatButton cancelBtn;

  /**
   * The two AppCompatButton parameters share a type, so passing them in swapped order would
   * compile but would exchange acceptBtn and cancelBtn.
   */
  protected TableOrderSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton acceptBtn, Spinner callWaiterDelaySpinner, SwitchCompat callWaiterEnableSwitch, AppCompatButton cancelBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.callWaiterDelaySpinner = callWaiterDelaySpinner;
    this.callWaiterEnableSwitch = callWaiterEnableSwitch;
    this.cancelBtn = cancelBtn;
  }

  @NonNull
  public static TableOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so the caller passes only inflater, root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates table_order_settings_dialog and returns its binding; the view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<TableOrderSettingsDialogBinding>inflateInternal(inflater, R.layout.table_order_settings_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TableOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the returned root suits a dialog that sets its own content
    // view.
    return ViewDataBinding.<TableOrderSettingsDialogBinding>inflateInternal(inflater, R.layout.table_order_settings_dialog, null, false, component);
  }

  public static TableOrderSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TableOrderSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated root of this layout and casts the library's result.
    return (TableOrderSettingsDialogBinding)bind(component, view, R.layout.table_order_settings_dialog);
  }
}
