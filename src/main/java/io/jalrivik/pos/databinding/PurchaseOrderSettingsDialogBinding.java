/*
 * Holds typed references to the views of the purchase_order_settings_dialog layout: three
 * switches, one LinearLayout row and two buttons. An instance comes from one of the inflate
 * overloads, which inflate the layout and then bind it, or from bind, which wraps a root view that
 * is already inflated. Both routes end in ViewDataBinding, which finds the views and passes them
 * to the protected constructor. Each view field is final and set once there, so callers can keep
 * the references for the life of the binding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class PurchaseOrderSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout autoAcceptPendingOrderOnlyPaidLayout;

  @NonNull
  public final SwitchCompat autoAcceptPendingOrderOnlyPaidSwitch;

  @NonNull
  public final SwitchCompat autoAcceptPendingOrderSwitch;

  @NonNull
  public final SwitchCompat autoPrintingAcceptedSwitch;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton clearAllOrders;

  /**
   * Hands the component, root view and observed-field count to ViewDataBinding, then stores each
   * view; a subclass must pass the views in exactly this parameter order, since the three
   * SwitchCompat arguments would still compile if swapped.
   */
  protected PurchaseOrderSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout autoAcceptPendingOrderOnlyPaidLayout, SwitchCompat autoAcceptPendingOrderOnlyPaidSwitch, SwitchCompat autoAcceptPendingOrderSwitch, SwitchCompat autoPrintingAcceptedSwitch, AppCompatButton cancelBtn, AppCompatButton clearAllOrders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoAcceptPendingOrderOnlyPaidLayout = autoAcceptPendingOrderOnlyPaidLayout;
    this.autoAcceptPendingOrderOnlyPaidSwitch = autoAcceptPendingOrderOnlyPaidSwitch;
    this.autoAcceptPendingOrderSwitch = autoAcceptPendingOrderSwitch;
    this.autoPrintingAcceptedSwitch = autoPrintingAcceptedSwitch;
    this.cancelBtn = cancelBtn;
    this.clearAllOrders = clearAllOrders;
  }

  @NonNull
  public static PurchaseOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates purchase_order_settings_dialog into root, attaching it only when
    // attachToRoot is true, and returns the binding for the new views.
    return ViewDataBinding.<PurchaseOrderSettingsDialogBinding>inflateInternal(inflater, R.layout.purchase_order_settings_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseOrderSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to place the returned root
    // view itself.
    return ViewDataBinding.<PurchaseOrderSettingsDialogBinding>inflateInternal(inflater, R.layout.purchase_order_settings_dialog, null, false, component);
  }

  public static PurchaseOrderSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseOrderSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root of this layout instead of inflating, and casts the library's result
    // to this type.
    return (PurchaseOrderSettingsDialogBinding)bind(component, view, R.layout.purchase_order_settings_dialog);
  }
}
