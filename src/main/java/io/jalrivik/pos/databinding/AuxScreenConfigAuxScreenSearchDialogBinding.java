/*
 * Base binding for the aux screen search dialog: it holds a close control, two tab texts, and
 * paired and discovered device lists, each inside its own LinearLayout. Static inflate methods
 * inflate the layout and bind methods attach to an existing view. The overloads without a
 * component use DataBindingUtil's default component, and every path returns the instance built by
 * ViewDataBinding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class AuxScreenConfigAuxScreenSearchDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout auxScreenDiscoveredListViewLayout;

  @NonNull
  public final LinearLayout auxScreenPairedListViewLayout;

  @NonNull
  public final LinearLayout auxScreenSearchDialogClose;

  @NonNull
  public final ListView discoveredDeviceList;

  @NonNull
  public final ListView pairedDeviceList;

  @NonNull
  public final TextView showDiscoveredDevicesTab;

  @NonNull
  public final TextView showPairedDevicesTab;

  /**
   * Subclasses pass the views already cast; the parameters are in alphabetical name order, which
   * the implementation's slot indexes must match.
   */
  protected AuxScreenConfigAuxScreenSearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout auxScreenDiscoveredListViewLayout, LinearLayout auxScreenPairedListViewLayout, LinearLayout auxScreenSearchDialogClose, ListView discoveredDeviceList, ListView pairedDeviceList, TextView showDiscoveredDevicesTab, TextView showPairedDevicesTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auxScreenDiscoveredListViewLayout = auxScreenDiscoveredListViewLayout;
    this.auxScreenPairedListViewLayout = auxScreenPairedListViewLayout;
    this.auxScreenSearchDialogClose = auxScreenSearchDialogClose;
    this.discoveredDeviceList = discoveredDeviceList;
    this.pairedDeviceList = pairedDeviceList;
    this.showDiscoveredDevicesTab = showDiscoveredDevicesTab;
    this.showPairedDevicesTab = showPairedDevicesTab;
  }

  @NonNull
  public static AuxScreenConfigAuxScreenSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true, using DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuxScreenConfigAuxScreenSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates aux_screen_config_aux_screen_search_dialog and returns its binding
    // typed as this class.
    return ViewDataBinding.<AuxScreenConfigAuxScreenSearchDialogBinding>inflateInternal(inflater, R.layout.aux_screen_config_aux_screen_search_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AuxScreenConfigAuxScreenSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuxScreenConfigAuxScreenSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached.
    return ViewDataBinding.<AuxScreenConfigAuxScreenSearchDialogBinding>inflateInternal(inflater, R.layout.aux_screen_config_aux_screen_search_dialog, null, false, component);
  }

  public static AuxScreenConfigAuxScreenSearchDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuxScreenConfigAuxScreenSearchDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against this layout and casts the result to this class.
    return (AuxScreenConfigAuxScreenSearchDialogBinding)bind(component, view, R.layout.aux_screen_config_aux_screen_search_dialog);
  }
}
