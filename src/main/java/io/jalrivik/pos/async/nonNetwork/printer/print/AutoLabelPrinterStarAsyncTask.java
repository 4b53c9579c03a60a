/*
 * Prints a batch of label bitmaps on a Star printer in the background over the port held by a
 * shared StarIoExtManager, then reports any problem as a toast. onPreExecute raises a static
 * printing flag in PurchaseOrderSingleViewAdapter and updates the auto-print completed list.
 * doInBackground writes raster commands for each label inside a checked block. onPostExecute, on
 * the UI thread, reads the status and exception fields that doInBackground left behind, clears the
 * flag and picks which message to show.
 */
package io.jalrivik.pos.async.nonNetwork.printer.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.obvovan.ptouch.sdk.Printer;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.StarIoExtManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.PurchaseOrderSingleViewAdapter;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.ExtendedSingleLabel;
import io.jalrivik.pos.util.printer.Label;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.star.PrinterFunctions;
import io.jalrivik.pos.util.printer.util.LabelPrinterHelper;

import java.util.ArrayList;

public class AutoLabelPrinterStarAsyncTask extends AsyncTask<String, Context, Void> {

    private String TAG = getClass().getSimpleName();
    /**
     * Set only when a StarIOPortException is caught; any other exception is logged and leaves this
     * null.
     */
    Exception starPrinterException;
    /**
     * Stays null when the port is null, the printer is not online, or an exception is thrown
     * before beginCheckedBlock returns; onPostExecute then shows the not-online message.
     */
    StarPrinterStatus status;
    /**
     * Holds the last matching status flag found in onPostExecute, or null when no flag is set.
     */
    StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus currentErrorStatus = null;
    private Printer printer = new Printer();
    private Context activity;
    private StarLabelPrinter selectedStarPrinter;
    ArrayList<ExtendedSingleLabel> extendedSingleLabelList;
    private StarIoExtManager starIoExtManager;
    private ArrayList<String> purchaseOrderIdList;

    public AutoLabelPrinterStarAsyncTask(StarLabelPrinter selectedStarPrinter, ArrayList<Label> labels,
                                         Context activity, ArrayList<String> purchaseOrderIdList,
                                         ArrayList<ExtendedSingleLabel> extendedSingleLabelList,
                                         StarIoExtManager starIoExtManager) {
        this.activity = activity;
        this.selectedStarPrinter = selectedStarPrinter;
        this.purchaseOrderIdList = purchaseOrderIdList;
        this.extendedSingleLabelList =  extendedSingleLabelList;
        this.starIoExtManager = starIoExtManager;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Raised before the background work starts and lowered in onPostExecute, so it covers the
        // whole print job.
        PurchaseOrderSingleViewAdapter.isPrinting = true;
        // Runs on the UI thread before any label is sent, so the list is updated whether or not
        // printing then succeeds.
        LabelPrinterHelper.updateAutoPrintCompletedList(this.purchaseOrderIdList, this.activity);
    }

    @Override
    protected Void doInBackground(String... params) {
        StarIOPort port = null;
        try {
            port = this.starIoExtManager.getPort();
            if (port != null && this.starIoExtManager != null) {

                if (this.starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Online)
                            && !this.starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Impossible)) {

                    // Commands written between beginCheckedBlock and endCheckedBlock form one
                    // checked job, so the status returned at the end covers every label in the
                    // loop.
                    status = port.beginCheckedBlock();

                    for(ExtendedSingleLabel singleLabel : extendedSingleLabelList){
                        Bitmap recieptBitmap = singleLabel.getReceiptBitMapV2(this.activity);

                        // Turns the bitmap into raster command bytes for the printer's emulation,
                        // sized to its paper width.
                        byte[] commands = io.jalrivik.pos.util.printer.star.PrinterFunctions.createRasterData(
                                selectedStarPrinter.getEmulation(),
                                recieptBitmap,
                                selectedStarPrinter.getPaperWidth(),
                                true);
                        // Each label is written in full, from offset 0 to commands.length.
                        port.writePort(commands, 0, commands.length);
                    }

                    // Replaces the status from beginCheckedBlock; if a write throws first, status
                    // keeps that earlier value.
                    status = port.endCheckedBlock();
                }
            }
        } catch (StarIOPortException e) {
            starPrinterException = e;
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 6 - " + TAG + " | StarIOPortException");
        } catch(Exception ee){
            ee.printStackTrace();
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 6 - " + TAG + " | Exception");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        PurchaseOrderSingleViewAdapter.isPrinting = false;
        // The checks run in a fixed order and each match overwrites the last one, so only the
        // final flag is reported; for example, with coverOpen and overTemp both set, OVER_TEMP is
        // shown.
        if (starPrinterException == null) {
            if (this.status != null) {
                if (this.status.receiptPaperEmpty) {
                    currentErrorStatus = StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus.RECEIPT_PAPER_EMPTY;
                }
                if (this.status.cutterError) {
                    currentErrorStatus = StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus.CUTTER_ERROR;
                }
                if (this.status.coverOpen) {
                    currentErrorStatus = StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus.COVER_OPEN;
                }

                if (this.status.blackMarkError) {
                    currentErrorStatus = StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus.BLACK_MARK_ERROR;
                }

                if (this.status.overTemp) {
                    currentErrorStatus = StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus.OVER_TEMP;
                }

                if (this.status.voltageError) {
                    currentErrorStatus = StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus.VOLTAGE_ERROR;
                }

                // When no flag matched, currentErrorStatus is still null and no toast appears.
                showErrorCodeDialog(currentErrorStatus);
            } else {
                showErrorCodeDialog(new Exception(this.activity.getString(R.string.printer_not_online_message)));
            }
        } else {
            showErrorCodeDialog(starPrinterException);
        }
    }

    /**
     * Appends the exception message to the auto-order failure text; a null exception shows
     * nothing.
     */
    private void showErrorCodeDialog(Exception printerError) {
        if (printerError != null) {
            UIHelper.showToast(this.activity.getResources().getString(R.string.printer_auto_order_failed_message) +
                            printerError.getMessage(),
                    this.activity);
        }
    }

    private void showErrorCodeDialog(StarLabelPrinterAsyncTaskImpl.StarPrinterErrorStatus printerError) {
        // Tests the field rather than the parameter; the only caller passes that same field, so
        // the two agree.
        if (currentErrorStatus != null) {
            UIHelper.showToast(this.activity.getResources().getString(R.string.printer_auto_order_failed_message) +
                            printerError.name(),
                    this.activity);
        }
    }
}
