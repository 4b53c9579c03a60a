/*
 * Exposes typed references to the twenty-seven views of the
 * application_settings_payment_settings_config_dialog layout. These run from the header, status
 * labels and detail text, through a loading area with a ProgressBar and a warning area, to two
 * button areas. The static inflate and bind factories pass this layout's resource id to
 * ViewDataBinding, which builds the concrete binding. The concrete binding's constructor fills
 * every final field once, and callers then reach the views through those fields with no further id
 * lookups.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

/**
 * Abstract with a protected constructor, so callers get instances only through the static
 * factories below.
 */
public abstract class ApplicationSettingsPaymentSettingsConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton activatePaymentsButton;

  @NonNull
  public final LinearLayout activeLabel;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final LinearLayout buttonEnabledArea;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout deviceDetailsArea;

  /**
   * The TextView fields hold no values of their own. Any text shown is set by code outside this
   * class through these references.
   */
  @NonNull
  public final TextView deviceIpText;

  @NonNull
  public final TextView deviceMacText;

  @NonNull
  public final TextView deviceSerialIdText;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout inactiveLabel;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout manualSetupRequiredLabel;

  @NonNull
  public final LinearLayout paymentConfigDialogClose;

  @NonNull
  public final LinearLayout paymentTerminalDetailsWrapper;

  @NonNull
  public final TextView paymentTerminalIntegrationMode;

  @NonNull
  public final TextView paymentTerminalIpAddress;

  @NonNull
  public final TextView paymentTerminalMacAddress;

  @NonNull
  public final LinearLayout paymentTerminalMacAddressWrapper;

  @NonNull
  public final TextView paymentTerminalPort;

  @NonNull
  public final LinearLayout paymentWarningMessageWrapper;

  @NonNull
  public final LinearLayout paymentsEnabledLayout;

  /**
   * The only ProgressBar in the layout. Its type differs from every other field, so the subclass's
   * cast for this slot must stay a ProgressBar.
   */
  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final AppCompatButton restartPaScreens;

  @NonNull
  public final TextView waitingDialogBodyContent;

  @NonNull
  public final TextView warningMessageText;

  /**
   * The parameters follow the alphabetical order of the field names, not the layout order. The
   * subclass must pass array slots in exactly this order; for example, activatePaymentsButton
   * comes from slot 25 and activeLabel from slot 7. Many parameters share LinearLayout or
   * TextView, so a swap would still compile but would bind the wrong views.
   */
  protected ApplicationSettingsPaymentSettingsConfigDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatButton activatePaymentsButton,
      LinearLayout activeLabel, LinearLayout buttonArea, LinearLayout buttonEnabledArea,
      LinearLayout content, LinearLayout deviceDetailsArea, TextView deviceIpText,
      TextView deviceMacText, TextView deviceSerialIdText, LinearLayout dialogBoxHeader,
      TextView dialogTitle, LinearLayout inactiveLabel, LinearLayout loadingLayout,
      LinearLayout manualSetupRequiredLabel, LinearLayout paymentConfigDialogClose,
      LinearLayout paymentTerminalDetailsWrapper, TextView paymentTerminalIntegrationMode,
      TextView paymentTerminalIpAddress, TextView paymentTerminalMacAddress,
      LinearLayout paymentTerminalMacAddressWrapper, TextView paymentTerminalPort,
      LinearLayout paymentWarningMessageWrapper, LinearLayout paymentsEnabledLayout,
      ProgressBar progressCircle, AppCompatButton restartPaScreens,
      TextView waitingDialogBodyContent, TextView warningMessageText) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activatePaymentsButton = activatePaymentsButton;
    this.activeLabel = activeLabel;
    this.buttonArea = buttonArea;
    this.buttonEnabledArea = buttonEnabledArea;
    this.content = content;
    this.deviceDetailsArea = deviceDetailsArea;
    this.deviceIpText = deviceIpText;
    this.deviceMacText = deviceMacText;
    this.deviceSerialIdText = deviceSerialIdText;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.inactiveLabel = inactiveLabel;
    this.loadingLayout = loadingLayout;
    this.manualSetupRequiredLabel = manualSetupRequiredLabel;
    this.paymentConfigDialogClose = paymentConfigDialogClose;
    this.paymentTerminalDetailsWrapper = paymentTerminalDetailsWrapper;
    this.paymentTerminalIntegrationMode = paymentTerminalIntegrationMode;
    this.paymentTerminalIpAddress = paymentTerminalIpAddress;
    this.paymentTerminalMacAddress = paymentTerminalMacAddress;
    this.paymentTerminalMacAddressWrapper = paymentTerminalMacAddressWrapper;
    this.paymentTerminalPort = paymentTerminalPort;
    this.paymentWarningMessageWrapper = paymentWarningMessageWrapper;
    this.paymentsEnabledLayout = paymentsEnabledLayout;
    this.progressCircle = progressCircle;
    this.restartPaScreens = restartPaScreens;
    this.waitingDialogBodyContent = waitingDialogBodyContent;
    this.warningMessageText = warningMessageText;
  }

  /**
   * Fills in DataBindingUtil's default component. With attachToRoot false, the parent only
   * supplies layout params and the caller must add the returned root itself.
   */
  @NonNull
  public static ApplicationSettingsPaymentSettingsConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates by this layout's resource id, and the generic type argument sets the return type, so
   * no cast is needed. The component is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static ApplicationSettingsPaymentSettingsConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsPaymentSettingsConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_payment_settings_config_dialog, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent, delegating to the two-argument overload below.
   */
  @NonNull
  public static ApplicationSettingsPaymentSettingsConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false means the root view is returned without layout params
   * from any container.
   */
  @NonNull
  @Deprecated
  public static ApplicationSettingsPaymentSettingsConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsPaymentSettingsConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_payment_settings_config_dialog, null, false, component);
  }

  /**
   * For a view tree that already holds this layout. No views are inflated; the binding is built
   * over the existing ones.
   */
  public static ApplicationSettingsPaymentSettingsConfigDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id picks which binding class is built for the view. The cast holds only if the view
   * really holds this layout.
   */
  @Deprecated
  public static ApplicationSettingsPaymentSettingsConfigDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ApplicationSettingsPaymentSettingsConfigDialogBinding)bind(component, view, R.layout.application_settings_payment_settings_config_dialog);
  }
}
