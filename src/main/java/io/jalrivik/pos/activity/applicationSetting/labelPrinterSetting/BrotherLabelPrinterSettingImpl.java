/*
 * Manages one shared settings object for a network label printer. showPrinterConfigDialog loads
 * the stored configuration into selectedLabelPrinter, searchForNetworkBrotherPrinters runs an
 * asynchronous network search and lets the user pick a result, and updatePrinterConfigDialogBox
 * draws whichever printer is selected into the dialog binding inherited from the superclass. The
 * label spinner and the auto-print switch change only the in-memory selectedLabelPrinter. Those
 * changes are stored only when updatePrinterChanged saves the object. Saving and removing both
 * send kitchen-printer-changed and label-printer-changed broadcasts so that listeners reload.
 */
package io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.ptouch.sdk.NetPrinter;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.printer.BrotherPrinterListAdapter;
import io.jalrivik.pos.async.nonNetwork.printer.search.BrotherNetworkPrinterSearchAsyncTask;
import io.jalrivik.pos.databinding.PrinterConfigBrotherPrinterSearchDialogBinding;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.util.LabelPrinterHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrotherLabelPrinterSettingImpl extends PrinterSetting {

    /**
     * Created lazily by getInstance and then reused, so selectedLabelPrinter keeps its value
     * between dialog openings until a method reloads or replaces it.
     */
    private static BrotherLabelPrinterSettingImpl instance = null;

    /**
     * The printer shown and edited in the dialog. Null means none is selected, which makes
     * updatePrinterConfigDialogBox show the search view instead of the printer details. It is read
     * by the spinner callback and by updatePrinterChanged.
     */
    BrotherLabelPrinter selectedLabelPrinter;
    /**
     * Compared by exact text against entries of brother_printer_supported_labels, both through
     * indexOf and in the spinner switch. If the text is missing from that array, indexOf returns
     * -1.
     */
    private final String W65_LABEL = "DK 2205 (62 mm x 30.4 m)";

    private final String W65_BR_LABEL = "DK 2251 (62 mm x 15.2 m) B/R";

    private BrotherLabelPrinterSettingImpl() {
    }

    /* Accessor for singleton instance */
    public static BrotherLabelPrinterSettingImpl getInstance() {
        {
            if (instance == null) {
                instance = new BrotherLabelPrinterSettingImpl();
            }
            return instance;
        }
    }

    @Override
    public void showPrinterInterfaceSelectionDialog(Activity activity, PrinterType printerType) {
        // No interface choice is offered for this printer type; the call goes straight to the
        // configuration dialog.
        showPrinterConfigDialog(activity, printerType);
    }

    @Override
    public void showPrinterConfigDialog(Activity activity, PrinterType printerType) {
        BrotherLabelPrinter existingLabelPrinter = ContextHelper.getLabelPrinterConfiguration(activity, BrotherLabelPrinter.class);
        // A stored configuration is reused only if its make matches; otherwise the selection is
        // cleared and the dialog opens in search mode. The title is set after the superclass call,
        // which uses the binding the superclass builds.
        if (existingLabelPrinter != null && Printer.Make.BROTHER.equals(existingLabelPrinter.getMake())) {
            selectedLabelPrinter = existingLabelPrinter;
        } else {
            selectedLabelPrinter = null;
        }
        super.showPrinterConfigDialog(activity, printerType);
        printerConfigViewBinding.dialogTitle.setText(R.string.printer_settings_brother_label);
    }

    @Override
    public void updateAutoLabelPrintSetting(Activity activity, boolean isChecked) {
        // Precondition: a printer is selected. The flag changes only in memory and is stored when
        // updatePrinterChanged saves the object.
        this.selectedLabelPrinter.setAutoPrintOnNewOrder(isChecked);
    }

    @Override
    protected void searchForNetworkBrotherPrinters(final PrinterConfigBrotherPrinterSearchDialogBinding viewBinding, final Activity activity, final AlertDialog printerSearchDialogBox, final PrinterType printerType) {
        super.searchForNetworkBrotherPrinters(viewBinding, activity, printerSearchDialogBox, printerType);
        // The superclass call runs first, then the search starts. Results arrive later in
        // onNetworkSearchCompleted, which hides the loading view in both outcomes.
        new BrotherNetworkPrinterSearchAsyncTask(new BrotherNetworkPrinterSearchAsyncTask.NetworkSearchListener() {
            @Override
            public void onNetworkSearchCompleted(NetPrinter[] netPrinters) {
                Log.d(TAG, String.valueOf(netPrinters.length));
                viewBinding.printerConfigLoadingView.setVisibility(View.GONE);
                if (netPrinters.length > 0) {
                    viewBinding.printerListViewLayout.setVisibility(View.VISIBLE);
                    // Found devices are converted into printer objects for the list adapter. An
                    // empty result skips this and shows the not-found view.
                    ArrayList<BrotherLabelPrinter> brotherLabelPrinters = LabelPrinterHelper.convertPrinterInfoToViewList(new ArrayList<>(Arrays.asList(netPrinters)));
                    BrotherPrinterListAdapter adapter = new BrotherPrinterListAdapter(brotherLabelPrinters, activity, Printer.Make.BROTHER, new BrotherPrinterListAdapter.PrinterSelectionListener() {
                        @Override
                        public void onPrinterSelected(BrotherLabelPrinter selectedItem) {
                            // Picking a device replaces the selection, tags its make, redraws the
                            // settings dialog and records the make. The full configuration is not
                            // saved until updatePrinterChanged runs.
                            selectedLabelPrinter = selectedItem;
                            selectedLabelPrinter.setMake(Printer.Make.BROTHER);
                            updatePrinterConfigDialogBox(activity, printerType);
                            UIHelper.showToast(selectedLabelPrinter.getModel() + activity.getString(R.string.selected_txt), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                            ContextHelper.setLabelPrinterMake(activity, Printer.Make.BROTHER);
                            printerSearchDialogBox.dismiss();
                        }
                    });
                    viewBinding.printerConfigListView.setAdapter(adapter);
                } else {
                    viewBinding.printerConfigPrinterNotFoundView.setVisibility(View.VISIBLE);
                }
            }
        }).execute("");
    }

    @Override
    public void updatePrinterConfigDialogBox(Activity activity, PrinterType printerType) {
        super.updatePrinterConfigDialogBox(activity, printerType);
        if (selectedLabelPrinter != null) {
            printerConfigViewBinding.selectedPrinterView.printerIpAddressText.setText(selectedLabelPrinter.getIpAddress());
            printerConfigViewBinding.selectedPrinterView.printerModelText.setText(selectedLabelPrinter.getModel());
            printerConfigViewBinding.selectedPrinterView.printerMacAddressText.setText(selectedLabelPrinter.getMacAddress());
            printerConfigViewBinding.selectedPrinterView.printerSerialAddressText.setText(selectedLabelPrinter.getSerialNumber());
            printerConfigViewBinding.selectedPrinterViewLayout.setVisibility(View.VISIBLE);
            printerConfigViewBinding.searchForPrinter.setVisibility(View.GONE);
            printerConfigViewBinding.updateSaveCancelLayout.setVisibility(View.VISIBLE);
            // Only one model string has its own picture; every other model falls back to the
            // second asset image.
            switch (selectedLabelPrinter.getModel()) {
                case "Brother QL-720NW": {
                    printerConfigViewBinding.selectedPrinterView.printerImageIcon.setImageBitmap(ContextHelper.getBitmapFromAssets("images/brotherPrinter/brother_ql_720_nw.jpg", activity));
                    break;
                }
                default:
                    printerConfigViewBinding.selectedPrinterView.printerImageIcon.setImageBitmap(ContextHelper.getBitmapFromAssets("images/brotherPrinter/brother_ql_820_nwb.jpg", activity));
            }

            printerConfigViewBinding.noPrinterView.setVisibility(View.GONE);
            printerConfigViewBinding.enableAutoPrintSwitch.setChecked(selectedLabelPrinter.isAutoPrintAcceptedOrder());

            final List<String> printerLabelSupportList = Common.getStringArray(activity.getResources().getStringArray(R.array.brother_printer_supported_labels));

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, printerLabelSupportList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_item);

            printerConfigViewBinding.labelSelectionSpinner.setAdapter(dataAdapter);

            // With no stored label, the first supported entry is preselected.
            if (selectedLabelPrinter.getPrinterLabel() == null) {
                printerConfigViewBinding.labelSelectionSpinner.setSelection(0);
            } else {

                // W62RB maps to the W65_BR_LABEL text. W62 and any other label map to W65_LABEL.
                switch (selectedLabelPrinter.getPrinterLabel()) {
                    case W62:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(W65_LABEL));
                        break;
                    case W62RB:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(W65_BR_LABEL));
                        break;
                    default:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(W65_LABEL));
                        break;
                }
            }

            printerConfigViewBinding.labelSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The reverse of the mapping above. An entry matching neither constant leaves
                    // the stored label unchanged.
                    switch (printerLabelSupportList.get(i)) {
                        case W65_LABEL:
                            selectedLabelPrinter.setPrinterLabel(LabelInfo.QL700.W62);
                            break;
                        case W65_BR_LABEL:
                            selectedLabelPrinter.setPrinterLabel(LabelInfo.QL700.W62RB);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // With no printer selected, the details and save controls are hidden and only the
            // search option is offered.
            printerConfigViewBinding.selectedPrinterViewLayout.setVisibility(View.GONE);
            printerConfigViewBinding.noPrinterView.setVisibility(View.VISIBLE);
            printerConfigViewBinding.searchForPrinter.setVisibility(View.VISIBLE);
            printerConfigViewBinding.updateSaveCancelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    void updatePrinterChanged(PrinterType printerType, Context context) {
        // Stores the whole in-memory object, including label and auto-print choices, then notifies
        // listeners.
        ContextHelper.saveLabelPrinterConfiguration(context, this.selectedLabelPrinter);
        notifyLabelPrinterChanged(context);
    }

    @Override
    void updatePrinterSelection(Context context, PrinterType printerType) {
        // Reloads from storage, discarding unsaved in-memory edits. The manage layout is hidden
        // when nothing is stored.
        this.selectedLabelPrinter = ContextHelper.getLabelPrinterConfiguration(context, BrotherLabelPrinter.class);
        printerConfigViewBinding.printerManageLayout.setVisibility(this.selectedLabelPrinter == null ? View.GONE : View.VISIBLE);
    }

    @Override
    void printTestReceipt(Context context, PrinterType printerType) {
        // The test label is requested by a local broadcast. The toast shows right after sending,
        // without waiting for any print result.
        Intent intent = new Intent(PrinterService.InputBroadcastIntent.PRINT_TEST_LABEL.getIntentString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        UIHelper.showToast(context.getString(R.string.printer_label_completed_txt), context);
    }

    @Override
    protected void removePrinter(Activity activity, AlertDialog printerSettingDialogBox, PrinterType printerType) {
        super.removePrinter(activity, printerSettingDialogBox, printerType);
        // The broadcasts use the application context rather than the activity.
        notifyLabelPrinterChanged(activity.getApplicationContext());
    }

    private void notifyLabelPrinterChanged(Context context) {
        // The kitchen-printer-changed intent is sent first, then the label-printer-changed intent,
        // both through the same local broadcast manager.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        final Intent intent = new Intent(PrinterService.InputBroadcastIntent.KITCHEN_PRINTER_CHANGED.getIntentString());
        broadcastManager.sendBroadcast(intent);
        final Intent intent2 = new Intent(PrinterService.InputBroadcastIntent.LABEL_PRINTER_CHANGED.getIntentString());
        broadcastManager.sendBroadcast(intent2);
    }
}
