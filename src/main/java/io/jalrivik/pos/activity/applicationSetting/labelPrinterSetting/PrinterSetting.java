/*
 * Base for the printer setup dialogs of the settings screen, for a kitchen label printer or a
 * payment-receipt printer. showPrinterConfigDialog inflates the config dialog and keeps its
 * binding and dialog in protected fields that updatePrinterConfigDialogBox and subclasses act on.
 * It wires the buttons to the abstract save, reconnect and test-print hooks and to removePrinter.
 * The search buttons open a second dialog whose start state searchForNetworkBrotherPrinters sets.
 * Subclasses supply the interface selection dialog, the auto-print setting and the
 * printer-specific hooks.
 */
package io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.ApplicationSettingsPrinterConfigDialogBinding;
import io.jalrivik.pos.databinding.PrinterConfigBrotherPrinterSearchDialogBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public abstract class PrinterSetting {

    protected static final String TAG = "PrinterSetting";

    /**
     * Both fields are replaced by each showPrinterConfigDialog call and are null before the first
     * one.
     */
    protected ApplicationSettingsPrinterConfigDialogBinding printerConfigViewBinding;
    protected AlertDialog printerConfigDialogBox;

    public enum PrinterType {
        KITCHEN, PAYMENT_RECEIPT
    }

    /**
     * Always opens the interface selection for KITCHEN; a payment-receipt printer is reached only
     * by calling showPrinterInterfaceSelectionDialog with PAYMENT_RECEIPT directly.
     */
    public void showPrinterTypeSelectionDialog(Activity activity) {
        showPrinterInterfaceSelectionDialog(activity, PrinterType.KITCHEN);
    }

    public abstract void showPrinterInterfaceSelectionDialog(Activity activity, PrinterType printerType);

    public void showPrinterConfigDialog(final Activity activity, final PrinterType printerType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingsDialogTheme);
        printerConfigViewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.application_settings_printer_config_dialog, null, false);
        builder.setView(printerConfigViewBinding.getRoot());
        printerConfigDialogBox = builder.create();
        // Local copy so the listeners dismiss the dialog they were built with, even if a later
        // call replaces the field.
        final AlertDialog dialog = printerConfigDialogBox;
        final Context appContext = activity.getApplicationContext();

        printerConfigViewBinding.colorPickerDialogClose.setOnClickListener(v -> dialog.dismiss());
        printerConfigViewBinding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
        printerConfigViewBinding.searchForPrinter.setOnClickListener(v -> showPrinterSearchDialog(activity, printerType));
        printerConfigViewBinding.changePrinterBtn.setOnClickListener(v -> showPrinterSearchDialog(activity, printerType));
        // Reconnect only calls updatePrinterChanged; the save button below also stores the
        // selection and shows a success toast.
        printerConfigViewBinding.reconnectPrinterBtn.setOnClickListener(v -> updatePrinterChanged(printerType, appContext));
        printerConfigViewBinding.removePrinterBtn.setOnClickListener(v -> removePrinter(activity, dialog, printerType));
        printerConfigViewBinding.testPrinterBtn.setOnClickListener(v -> printTestReceipt(activity, printerType));
        printerConfigViewBinding.updateSavePrinterBtn.setOnClickListener(v -> {
            updatePrinterChanged(printerType, appContext);
            updatePrinterSelection(appContext, printerType);
            UIHelper.showToast(activity.getString(R.string.configuration_saved_txt), activity,
                    UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
        });
        printerConfigViewBinding.enableAutoPrintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so setting the switch from code does not
            // call updateAutoLabelPrintSetting.
            if (buttonView.isPressed()) {
                updateAutoLabelPrintSetting(activity, isChecked);
            }
        });

        // Runs before the visibility copy below, so the copy reads selectedPrinterViewLayout after
        // this method, or an override of it, has set up the dialog.
        updatePrinterConfigDialogBox(activity, printerType);
        // a printer shown when the dialog opens is the saved one, which can be tested or removed
        printerConfigViewBinding.printerManageLayout.setVisibility(
                printerConfigViewBinding.selectedPrinterViewLayout.getVisibility());
        dialog.show();
    }

    public abstract void updateAutoLabelPrintSetting(Activity activity, boolean enabled);

    /**
     * Sets the search dialog's start state: loading shown, not-found and list hidden. Its close
     * button dismisses only the search dialog, leaving the config dialog open underneath.
     */
    protected void searchForNetworkBrotherPrinters(final PrinterConfigBrotherPrinterSearchDialogBinding viewBinding,
                                                   final Activity activity, final AlertDialog printerSearchDialogBox,
                                                   final PrinterType printerType) {
        viewBinding.printerConfigLoadingView.setVisibility(View.VISIBLE);
        viewBinding.printerConfigPrinterNotFoundView.setVisibility(View.GONE);
        viewBinding.printerListViewLayout.setVisibility(View.GONE);
        viewBinding.dialogClose.setOnClickListener(v -> printerSearchDialogBox.dismiss());
    }

    /**
     * The auto-print switch applies to kitchen printers only and is hidden for receipt printers.
     */
    public void updatePrinterConfigDialogBox(Activity activity, PrinterType printerType) {
        printerConfigViewBinding.enableAutoPrintSwitchLayout.setVisibility(
                printerType == PrinterType.KITCHEN ? View.VISIBLE : View.GONE);
    }

    abstract void updatePrinterChanged(PrinterType printerType, Context context);

    abstract void updatePrinterSelection(Context context, PrinterType printerType);

    abstract void printTestReceipt(Context context, PrinterType printerType);

    /**
     * Saving null clears the stored configuration for that printer type; the parameter shadows the
     * field, so the dialog passed in is the one dismissed.
     */
    protected void removePrinter(Activity activity, AlertDialog printerConfigDialogBox, PrinterType printerType) {
        switch (printerType) {
            case KITCHEN:
                ContextHelper.saveLabelPrinterConfiguration(activity, null);
                break;
            case PAYMENT_RECEIPT:
                ContextHelper.saveReceiptPrinterConfiguration(activity, null);
                break;
        }
        printerConfigDialogBox.dismiss();
    }

    /**
     * Each call builds a new binding and dialog that are not stored in fields; the dialog is shown
     * before the search starts so its loading view is on screen.
     */
    private void showPrinterSearchDialog(Activity activity, PrinterType printerType) {
        PrinterConfigBrotherPrinterSearchDialogBinding searchBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.printer_config_brother_printer_search_dialog, null, false);
        AlertDialog searchDialog = new AlertDialog.Builder(activity, R.style.SettingsDialogTheme)
                .setView(searchBinding.getRoot())
                .create();
        searchDialog.show();
        searchForNetworkBrotherPrinters(searchBinding, activity, searchDialog, printerType);
    }
}
