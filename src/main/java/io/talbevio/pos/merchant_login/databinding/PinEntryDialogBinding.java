/*
 * Typed references to the two views of the pin_entry_dialog layout: the close area, which is a
 * LinearLayout, and an EmployeePinEntryNumberPad, so the layout's pad must be of that class. Every
 * inflate and bind variant ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.pin_entry_dialog. The variants without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package io.talbevio.pos.merchant_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import io.talbevio.pos.merchant_login.helpers.EmployeePinEntryNumberPad;

import io.talbevio.pos.merchant_login.R;

public abstract class PinEntryDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final EmployeePinEntryNumberPad employeePinEntryNumberPad;

  /**
   * A subclass passes the close view first and the pad second. The two types differ, so a swap
   * fails to compile.
   */
  protected PinEntryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dialogClose, EmployeePinEntryNumberPad employeePinEntryNumberPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.employeePinEntryNumberPad = employeePinEntryNumberPad;
  }

  /**
   * With a parent and attachToRoot false, layout params resolve against the parent, and the caller
   * attaches the view.
   */
  @NonNull
  public static PinEntryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEntryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinEntryDialogBinding>inflateInternal(inflater, R.layout.pin_entry_dialog, root, attachToRoot, component);
  }

  /**
   * With no parent, suited to dialog content; the root's layout_* attributes are ignored.
   */
  @NonNull
  public static PinEntryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEntryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PinEntryDialogBinding>inflateInternal(inflater, R.layout.pin_entry_dialog, null, false, component);
  }

  /**
   * Binds a view that has already been inflated; the cast in the two-argument form assumes
   * pin_entry_dialog.
   */
  public static PinEntryDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEntryDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PinEntryDialogBinding)bind(component, view, R.layout.pin_entry_dialog);
  }
}
