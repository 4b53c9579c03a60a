/*
 * Gives printer list code typed handles on the views of one brother_printer_list_item row: model
 * text, icon, connected-interface text, and IP, MAC and serial address sections. Instances come
 * only from the static inflate and bind methods, which hand the layout id to the ViewDataBinding
 * machinery. That machinery creates the concrete subclass, which passes the found views to the
 * protected constructor. The fields are final, so each binding stays tied to the one row view it
 * was built from.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class BrotherPrinterListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryArea;

  @NonNull
  public final TextView printerConnectedInterfaceTextView;

  @NonNull
  public final ImageView printerImageIcon;

  @NonNull
  public final LinearLayout printerInterfaceLayout;

  /**
   * The IP, MAC and serial addresses are each exposed as a LinearLayout plus a TextView, so
   * callers can reach the section container apart from its text.
   */
  @NonNull
  public final LinearLayout printerIpAddressLayout;

  @NonNull
  public final TextView printerIpAddressText;

  @NonNull
  public final LinearLayout printerMacAddressLayout;

  @NonNull
  public final TextView printerMacAddressText;

  @NonNull
  public final TextView printerModelText;

  @NonNull
  public final LinearLayout printerSerialAddressLayout;

  @NonNull
  public final TextView printerSerialAddressText;

  /**
   * Subclasses must pass the views in exactly this order. Several parameters share the
   * LinearLayout or TextView type, so a swap would compile and bind the wrong view.
   */
  protected BrotherPrinterListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout categoryArea,
      TextView printerConnectedInterfaceTextView, ImageView printerImageIcon,
      LinearLayout printerInterfaceLayout, LinearLayout printerIpAddressLayout,
      TextView printerIpAddressText, LinearLayout printerMacAddressLayout,
      TextView printerMacAddressText, TextView printerModelText,
      LinearLayout printerSerialAddressLayout, TextView printerSerialAddressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryArea = categoryArea;
    this.printerConnectedInterfaceTextView = printerConnectedInterfaceTextView;
    this.printerImageIcon = printerImageIcon;
    this.printerInterfaceLayout = printerInterfaceLayout;
    this.printerIpAddressLayout = printerIpAddressLayout;
    this.printerIpAddressText = printerIpAddressText;
    this.printerMacAddressLayout = printerMacAddressLayout;
    this.printerMacAddressText = printerMacAddressText;
    this.printerModelText = printerModelText;
    this.printerSerialAddressLayout = printerSerialAddressLayout;
    this.printerSerialAddressText = printerSerialAddressText;
  }

  @NonNull
  public static BrotherPrinterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called. With
    // attachToRoot true, the row view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrotherPrinterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrotherPrinterListItemBinding>inflateInternal(inflater, R.layout.brother_printer_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BrotherPrinterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the row's layout attributes become
    // LayoutParams only after it is added to a parent, such as a list.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrotherPrinterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrotherPrinterListItemBinding>inflateInternal(inflater, R.layout.brother_printer_list_item, null, false, component);
  }

  public static BrotherPrinterListItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated brother_printer_list_item, or the cast below has no
    // binding of this type to work on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrotherPrinterListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BrotherPrinterListItemBinding)bind(component, view, R.layout.brother_printer_list_item);
  }
}
