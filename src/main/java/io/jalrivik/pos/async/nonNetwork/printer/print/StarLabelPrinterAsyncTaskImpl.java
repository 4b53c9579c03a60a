/*
 * Prints one rendered label on a Star printer through the port held by a StarIoExtManager on a
 * background thread, then reports problems as toasts. onPreExecute sets the shared isPrinting
 * flag, disables the print-all button and records the purchase order ids. doInBackground writes
 * raster data inside a checked block only when the manager reports the printer Online, and it
 * stores the resulting StarPrinterStatus. onPostExecute turns that status or a caught
 * StarIOPortException into a toast. The callback receives the purchase order response only when
 * doInBackground catches an exception.
 */
package io.jalrivik.pos.async.nonNetwork.printer.print;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.StarIoExtManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.PurchaseOrderSingleViewAdapter;
import io.jalrivik.pos.async.AsyncTaskCallback;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.ExtendedSingleLabel;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.star.PrinterFunctions;
import io.jalrivik.pos.util.printer.util.LabelPrinterHelper;

import java.io.IOException;
import java.util.ArrayList;

public class StarLabelPrinterAsyncTaskImpl extends AsyncTask<String, Context, Void> {

    private static final String TAG = "StarLabelPrinterAsyncTaskImpl";

    /**
     * When several status flags are set, the check done last in onPostExecute decides which value
     * this holds.
     */
    StarPrinterErrorStatus currentErrorStatus = null;
    protected AlertDialog.Builder dialogBuilder;
    protected AsyncTaskCallback asyncTaskCallback;
    protected PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    /**
     * This is set only for StarIOPortException; other exceptions leave it null, so onPostExecute
     * falls back to checking the status.
     */
    Exception starPrinterException;
    /**
     * This stays null when the printer is not reported Online, and onPostExecute then shows no
     * toast.
     */
    StarPrinterStatus status;
    String currentStarLabelConfig = "";
    private StarIoExtManager starIoExtManager;
    private Activity activity;
    private ExtendedSingleLabel extendedSingleLabel;
    private ArrayList<String> purchaseOrderIdList;
    private Button printAllLabelBtn;

    private StarLabelPrinter selectedStarPrinter;

    public StarLabelPrinterAsyncTaskImpl(StarLabelPrinter selectedStarPrinter, ExtendedSingleLabel starFirmwareLabel,
                                         Activity activity, ArrayList<String> purchaseOrderIdList, PurchaseOrderSingleResponse purchaseOrderSingleResponse,
                                         StarIoExtManager starIoExtManager, AsyncTaskCallback asyncTaskCallback) {
        this.extendedSingleLabel = starFirmwareLabel;
        this.activity = activity;
        this.purchaseOrderIdList = purchaseOrderIdList;
        this.selectedStarPrinter = selectedStarPrinter;
        this.starIoExtManager = starIoExtManager;
        this.asyncTaskCallback = asyncTaskCallback;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        currentStarLabelConfig = ContextHelper.getLabelPrinterConfiguration(activity, StarLabelPrinter.class).toString();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PurchaseOrderSingleViewAdapter.isPrinting = true;
        dialogBuilder = new AlertDialog.Builder(activity, R.style.AddonDialog);
        printAllLabelBtn = (Button) activity.findViewById(R.id.termsAndConditionAgree);
        if (printAllLabelBtn != null) {
            printAllLabelBtn.setEnabled(false);
        }
        UIHelper.showToast(activity.getString(R.string.printer_printing_started_message), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
        LabelPrinterHelper.updateAutoPrintCompletedList(purchaseOrderIdList, activity);
    }

    @Override
    protected Void doInBackground(String... params) {

        StarIOPort port = null;
        try {

            // The port comes from the manager before the null checks; if the manager is null, the
            // call throws and the generic catch handles it.
            port = starIoExtManager.getPort(); // Important: Get the port instance from StarIoExtManager.

            // Nothing is written unless the manager reports the printer Online.
            if (port != null && starIoExtManager != null) {
                StarIoExtManager.PrinterStatus onlineStatus = starIoExtManager.getPrinterOnlineStatus();
                if (onlineStatus.equals(StarIoExtManager.PrinterStatus.Online) && !onlineStatus.equals(StarIoExtManager.PrinterStatus.Impossible)) {
                    // The status from beginCheckedBlock is overwritten by endCheckedBlock, so only
                    // the status after printing reaches onPostExecute.
                    status = port.beginCheckedBlock();
                    // The label bitmap is rendered for this activity and turned into raster bytes
                    // using the printer's emulation and paper width.
                    byte[] data = PrinterFunctions.createRasterData(selectedStarPrinter.getEmulation(), extendedSingleLabel.getReceiptBitMapV2(activity), selectedStarPrinter.getPaperWidth(), true);
                    port.writePort(data, 0, data.length);
                    status = port.endCheckedBlock();
                }
            }
        } catch (StarIOPortException e) {
            starPrinterException = e;
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 5 - StarLabelPrinterAsyncTaskImpl | StarIOPortException");
            try {
                // The callback runs on the background thread with the original response so the
                // caller can continue after the failure.
                asyncTaskCallback.onTaskCompleted(purchaseOrderSingleResponse);
            } catch (IOException f) {
                f.printStackTrace();
            }
        } catch (Exception e) {
            // Generic exceptions are only logged here; with status still null, onPostExecute shows
            // no toast for them.
            e.printStackTrace();
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 5 - StarLabelPrinterAsyncTaskImpl | Exception");
            try {
                asyncTaskCallback.onTaskCompleted(purchaseOrderSingleResponse);
            } catch (IOException f) {
                f.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds the not-online text and appends the settings-error text plus the message only when
     * the message is not blank. For example, "COVER_OPEN" yields the not-online text, the settings
     * text and then COVER_OPEN. Any failure while showing the toast is swallowed.
     */
    private void showErrorToast(String message) {
        try {
            String msg = activity.getResources().getString(R.string.printer_not_online_message);
            if (message != null && !message.trim().equalsIgnoreCase(""))
                msg = msg + activity.getResources().getString(R.string.printer_settings_error_txt) + message;
            UIHelper.showToast(msg, activity, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        if (activity.isFinishing()) return;

        if (printAllLabelBtn != null) {
            printAllLabelBtn.setEnabled(true);
        }
        PurchaseOrderSingleViewAdapter.isPrinting = false;
        // The flags are checked in a fixed order, so a later match replaces an earlier one. With
        // the paper empty and the cover open, COVER_OPEN is reported, and a voltage error
        // overrides every other flag.
        if (starPrinterException == null) {
            if (status != null) {
                if (status.receiptPaperEmpty)
                    currentErrorStatus = StarPrinterErrorStatus.RECEIPT_PAPER_EMPTY;
                if (status.cutterError)
                    currentErrorStatus = StarPrinterErrorStatus.CUTTER_ERROR;
                if (status.coverOpen)
                    currentErrorStatus = StarPrinterErrorStatus.COVER_OPEN;
                if (status.blackMarkError)
                    currentErrorStatus = StarPrinterErrorStatus.BLACK_MARK_ERROR;
                if (status.overTemp)
                    currentErrorStatus = StarPrinterErrorStatus.OVER_TEMP;
                if (status.voltageError)
                    currentErrorStatus = StarPrinterErrorStatus.VOLTAGE_ERROR;
                if (currentErrorStatus != null) {
                    showErrorToast(currentErrorStatus.name());
                }
            }
        } else {
            // The exception's message is added to the not-online toast; a null message leaves only
            // the base text.
            showErrorToast(starPrinterException.getMessage());
        }
    }

    /**
     * The constant's name is what gets appended to the error toast.
     */
    enum StarPrinterErrorStatus {
        VOLTAGE_ERROR,
        BLACK_MARK_ERROR,
        PAGE_MODE_CMD_ERROR,
        COVER_OPEN,
        RECEIPT_PAPER_EMPTY,
        OVER_TEMP,
        CUTTER_ERROR,
        OFFLINE
    }
}
