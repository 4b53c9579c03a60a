/*
 * Prints a receipt bitmap on a Star printer through a StarIoExtManager and, on any failure, hands
 * the pending receipt back to the caller through an AsyncTaskCallback. onPreExecute raises the
 * shared isPrinting flag, doInBackground writes raster commands inside a checked block, and each
 * failure path calls addToPrinterQueue from the background thread. When the printer is not Online,
 * an exception named OFFLINE is recorded without being thrown. onPostExecute then clears the flag
 * and shows a toast carrying either the error category name or the exception message.
 */
package io.jalrivik.pos.async.nonNetwork.printer.print.receiptPrint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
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
import io.jalrivik.pos.util.model.QueueReceipt;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.star.PrinterFunctions;

import java.io.IOException;

/**
 * The execute arguments are not read, and results reach the caller only through the fields, the
 * toast and the callback.
 */
public class StarReceiptPrinterWithManagerAsyncTaskImpl extends AsyncTask<String, Context, Void> {

    private static final String TAG = StarReceiptPrinterWithManagerAsyncTaskImpl.class.getSimpleName();
    protected AlertDialog.Builder dialogBuilder;
   /**
    * Null means no error. If several flags are set, the last check in onPostExecute decides, so
    * VOLTAGE_ERROR has the highest precedence and RECEIPT_PAPER_EMPTY the lowest.
    */
   StarPrinterErrorStatus currentErrorStatus = null;
   String currentStarLabelConfig = "";
   Exception starPrinterException;
   StarPrinterStatus status;
   private Bitmap receiptAsBitmap;
   private Activity activity;
   private StarReceiptPrinter selectedStarReceiptPrinter;
   private StarIoExtManager starIoExtManager;
    /**
     * Either or both of these two may be null. Each one that is non-null is passed to the callback
     * when printing fails.
     */
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private AsyncTaskCallback asyncTaskCallback;
    private QueueReceipt queueReceipt;

   public StarReceiptPrinterWithManagerAsyncTaskImpl(StarReceiptPrinter selectedStarReceiptPrinter,
                                                     Bitmap receiptAsBitmap,
                                                     Activity activity,
                                                     StarIoExtManager starIoExtManager,
                                                     PurchaseOrderSingleResponse purchaseOrderSingleResponse,
                                                     QueueReceipt queueReceipt,
                                                     AsyncTaskCallback asyncTaskCallback) {
        this.receiptAsBitmap = receiptAsBitmap;
        this.activity = activity;
        this.selectedStarReceiptPrinter = selectedStarReceiptPrinter;
        this.starIoExtManager = starIoExtManager;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.queueReceipt = queueReceipt;
        this.asyncTaskCallback = asyncTaskCallback;
        // The constructor throws NullPointerException if no stored configuration is returned,
        // because toString is called on the result.
        StarReceiptPrinter starReceiptPrinter = ContextHelper.getReceiptPrinterConfiguration(activity, StarReceiptPrinter.class);
        currentStarLabelConfig = starReceiptPrinter.toString();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PurchaseOrderSingleViewAdapter.isPrinting = true;
        dialogBuilder = new AlertDialog.Builder(activity, R.style.AddonDialog);
        UIHelper.showToast(activity.getResources().getString(R.string.printer_printing_started_message), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
    }

    @Override
    protected Void doInBackground(String... strings) {
       StarIOPort port = null;
       try {
           port = starIoExtManager.getPort();
           // Printing proceeds only when the manager reports Online. Every other state goes to the
           // else branch and is treated as a failure.
           if (port != null && starIoExtManager != null &&
                   starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Online) &&
                   !starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Impossible)) {
               status = port.beginCheckedBlock();
               byte[] commands = PrinterFunctions.createRasterData(selectedStarReceiptPrinter.getEmulation(), receiptAsBitmap, selectedStarReceiptPrinter.getPaperWidth(), true);
               port.writePort(commands, 0, commands.length);
               receiptAsBitmap.recycle();
               status = port.endCheckedBlock();
           } else {
               // The exception is only created and recorded, not thrown, so onPostExecute shows
               // "OFFLINE" as the toast detail.
               starPrinterException = new StarIOPortException(StarPrinterErrorStatus.OFFLINE.name());
               // This runs on the background thread, so the callback is invoked off the UI thread.
               addToPrinterQueue();
           }
       } catch (StarIOPortException e) {
           starPrinterException = e;
           addToPrinterQueue();
           Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 1 - StarReceiptPrinterWithManagerAsyncTaskImpl | StarIOPortException");
       } catch (Exception e) {
           e.printStackTrace();
           addToPrinterQueue();
           Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 1 - StarReceiptPrinterWithManagerAsyncTaskImpl | Exception");
       }
       return null;
    }

    @Override
    protected void onPostExecute(Void s) {
        super.onPostExecute(s);
        if(!activity.isFinishing()) {
            PurchaseOrderSingleViewAdapter.isPrinting = false;
            // A successful print with all status flags clear leaves currentErrorStatus null and
            // shows nothing.
            if (starPrinterException == null) {
                if (status != null) {
                    if (status.receiptPaperEmpty) {
                        currentErrorStatus = StarPrinterErrorStatus.RECEIPT_PAPER_EMPTY;
                    }
                    if (status.cutterError) {
                        currentErrorStatus = StarPrinterErrorStatus.CUTTER_ERROR;
                    }
                    if (status.coverOpen) {
                        currentErrorStatus = StarPrinterErrorStatus.COVER_OPEN;
                    }
                    if (status.blackMarkError) {
                        currentErrorStatus = StarPrinterErrorStatus.BLACK_MARK_ERROR;
                    }
                    if (status.overTemp) {
                        currentErrorStatus = StarPrinterErrorStatus.OVER_TEMP;
                    }
                    if (status.voltageError) {
                        currentErrorStatus = StarPrinterErrorStatus.VOLTAGE_ERROR;
                    }

                    if(currentErrorStatus != null){
                        showErrorToast(currentErrorStatus.name());
                    }
                }
            }else{
                // The detail is either "OFFLINE" from the offline branch or the port exception's
                // own message.
                showErrorToast(starPrinterException.getMessage());
            }
        }
    }

    /**
     * Builds the toast from the base not-online text. The settings text and the detail are
     * appended only when the detail is non-null and not blank, so a null message yields just the
     * base text. Any exception while showing the toast is swallowed.
     */
    private void showErrorToast(String message){
        try{
            String toastMessage = activity.getString(R.string.printer_not_online_txt);
            if(message != null && !message.trim().equalsIgnoreCase("")) {
                toastMessage = toastMessage+ activity.getString(R.string.printer_settings_error_txt)+message;
            }
            UIHelper.showToast(toastMessage, activity, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
        }catch (Exception ex){
        }
    }

    /**
     * When both the response and the queue receipt are set, the callback is invoked twice, once
     * for each. IOException from the callback is printed and swallowed.
     */
    private void addToPrinterQueue(){
       System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> addToPrinterQueue");
        if(purchaseOrderSingleResponse != null){
            try {
                asyncTaskCallback.onTaskCompleted(purchaseOrderSingleResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(queueReceipt != null){
            try {
                asyncTaskCallback.onTaskCompleted(queueReceipt);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    enum StarPrinterErrorStatus{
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
