/*
 * Holds typed references to a cancel button and a linear layout from
 * R.layout.delivery_settings_dialog. They are obtained either by inflating that layout or by
 * binding to a view already inflated from it. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass supplies the
 * views through the protected constructor.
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

import io.jalrivik.pos.R;

public abstract class DeliverySettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final LinearLayout manageDeliveryTimeExtension;

  /**
   * The views are assigned once here and stay final; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected DeliverySettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelBtn, LinearLayout manageDeliveryTimeExtension) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.manageDeliveryTimeExtension = manageDeliveryTimeExtension;
  }

  @NonNull
  public static DeliverySettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliverySettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through; when attachToRoot is true the inflated view is added
    // to root.
    return ViewDataBinding.<DeliverySettingsDialogBinding>inflateInternal(inflater, R.layout.delivery_settings_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DeliverySettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliverySettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add it to a view hierarchy.
    return ViewDataBinding.<DeliverySettingsDialogBinding>inflateInternal(inflater, R.layout.delivery_settings_dialog, null, false, component);
  }

  public static DeliverySettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeliverySettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id to this binding type.
    return (DeliverySettingsDialogBinding)bind(component, view, R.layout.delivery_settings_dialog);
  }
}
