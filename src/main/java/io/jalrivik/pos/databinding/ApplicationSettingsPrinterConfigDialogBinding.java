/*
 * Gives typed access to the views of the application_settings_printer_config_dialog layout. These
 * include buttons, a SwitchCompat, an AppCompatSpinner, text, an ImageView and container layouts,
 * plus selectedPrinterView, which is a binding of its own rather than a View. The static inflate
 * and bind factories pass this layout's resource id to ViewDataBinding, which builds the concrete
 * subclass. The subclass's constructor sets each final field once, and code that drives the dialog
 * then works through these fields instead of id lookups.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

/**
 * Abstract with only a protected constructor, so instances come from the static factories below.
 */
public abstract class ApplicationSettingsPrinterConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout autoPrintEnableLayout;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton changePrinterBtn;

  @NonNull
  public final LinearLayout colorPickerDialogClose;

  @NonNull
  public final ImageView consumerReceiptMessageTextIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView customerInstructionText;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final TextView dialogTitle;

  /**
   * SwitchCompat gives the auto-print toggle a checked state that callers can read or set directly
   * through this field.
   */
  @NonNull
  public final SwitchCompat enableAutoPrintSwitch;

  @NonNull
  public final LinearLayout enableAutoPrintSwitchLayout;

  /**
   * An AppCompatSpinner; its entries come from whatever adapter callers attach, since this class
   * sets none.
   */
  @NonNull
  public final AppCompatSpinner labelSelectionSpinner;

  @NonNull
  public final LinearLayout noPrinterView;

  @NonNull
  public final LinearLayout printerManageLayout;

  @NonNull
  public final TextView printerNote;

  @NonNull
  public final AppCompatButton reconnectPrinterBtn;

  @NonNull
  public final AppCompatButton removePrinterBtn;

  @NonNull
  public final AppCompatButton searchForPrinter;

  @NonNull
  public final BrotherPrinterListItemBinding selectedPrinterView;

  @NonNull
  public final LinearLayout selectedPrinterViewLayout;

  @NonNull
  public final AppCompatButton testPrinterBtn;

  @NonNull
  public final LinearLayout updateSaveCancelLayout;

  @NonNull
  public final AppCompatButton updateSavePrinterBtn;

  /**
   * The subclass passes views in this exact order, which is alphabetical by field name. Several
   * parameters share AppCompatButton or LinearLayout, so a swapped pair would compile but wire the
   * wrong views.
   */
  protected ApplicationSettingsPrinterConfigDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout autoPrintEnableLayout, AppCompatButton cancelBtn,
      AppCompatButton changePrinterBtn, LinearLayout colorPickerDialogClose,
      ImageView consumerReceiptMessageTextIcon, LinearLayout content,
      TextView customerInstructionText, LinearLayout dialogBoxHeader, TextView dialogTitle,
      SwitchCompat enableAutoPrintSwitch, LinearLayout enableAutoPrintSwitchLayout,
      AppCompatSpinner labelSelectionSpinner, LinearLayout noPrinterView,
      LinearLayout printerManageLayout, TextView printerNote, AppCompatButton reconnectPrinterBtn,
      AppCompatButton removePrinterBtn, AppCompatButton searchForPrinter,
      BrotherPrinterListItemBinding selectedPrinterView, LinearLayout selectedPrinterViewLayout,
      AppCompatButton testPrinterBtn, LinearLayout updateSaveCancelLayout,
      AppCompatButton updateSavePrinterBtn) {
    // _localFieldCount goes to ViewDataBinding as the number of observable fields that the binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPrintEnableLayout = autoPrintEnableLayout;
    this.cancelBtn = cancelBtn;
    this.changePrinterBtn = changePrinterBtn;
    this.colorPickerDialogClose = colorPickerDialogClose;
    this.consumerReceiptMessageTextIcon = consumerReceiptMessageTextIcon;
    this.content = content;
    this.customerInstructionText = customerInstructionText;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.enableAutoPrintSwitch = enableAutoPrintSwitch;
    this.enableAutoPrintSwitchLayout = enableAutoPrintSwitchLayout;
    this.labelSelectionSpinner = labelSelectionSpinner;
    this.noPrinterView = noPrinterView;
    this.printerManageLayout = printerManageLayout;
    this.printerNote = printerNote;
    this.reconnectPrinterBtn = reconnectPrinterBtn;
    this.removePrinterBtn = removePrinterBtn;
    this.searchForPrinter = searchForPrinter;
    this.selectedPrinterView = selectedPrinterView;
    this.selectedPrinterViewLayout = selectedPrinterViewLayout;
    this.testPrinterBtn = testPrinterBtn;
    this.updateSaveCancelLayout = updateSaveCancelLayout;
    this.updateSavePrinterBtn = updateSavePrinterBtn;
  }

  /**
   * Supplies DataBindingUtil's default component. With attachToRoot false, root only provides
   * layout params and the caller must attach the result.
   */
  @NonNull
  public static ApplicationSettingsPrinterConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates by this layout's resource id, with the generic argument fixing the return type. The
   * component is passed on unchanged to the built binding.
   */
  @NonNull
  @Deprecated
  public static ApplicationSettingsPrinterConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsPrinterConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_printer_config_dialog, root, attachToRoot, component);
  }

  /**
   * No parent is given; this delegates to the two-argument overload with the default component.
   */
  @NonNull
  public static ApplicationSettingsPrinterConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false returns a root view that has no parent and no layout params from one.
   */
  @NonNull
  @Deprecated
  public static ApplicationSettingsPrinterConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsPrinterConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_printer_config_dialog, null, false, component);
  }

  /**
   * Builds a binding over a view tree that already holds this layout, using the default component.
   */
  public static ApplicationSettingsPrinterConfigDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id chooses which binding class is built. The cast succeeds only when the view holds
   * this printer dialog layout.
   */
  @Deprecated
  public static ApplicationSettingsPrinterConfigDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ApplicationSettingsPrinterConfigDialogBinding)bind(component, view, R.layout.application_settings_printer_config_dialog);
  }
}
