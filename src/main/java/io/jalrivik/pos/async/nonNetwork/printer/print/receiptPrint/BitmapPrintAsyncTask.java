/*
 * Prints one bitmap as a receipt on a Star printer in the background and routes the outcome to one
 * of two callbacks on the UI thread. onPreExecute raises the shared static
 * PurchaseOrderSingleViewAdapter.isPrinting flag. doInBackground converts the bitmap to raster
 * commands and writes them inside a checked block. onPostExecute clears the flag and judges the
 * outcome from the caught port exception and the end status: the success callback receives null,
 * while the error callback receives a StarPrinterErrorStatus value.
 */
package io.jalrivik.pos.async.nonNetwork.printer.print.receiptPrint;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.StarIoExtManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.PurchaseOrderSingleViewAdapter;
import io.jalrivik.pos.async.AsyncTaskCallback;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.star.PrinterFunctions;

import java.io.IOException;

public class BitmapPrintAsyncTask extends AsyncTask<String, Context, Void> {


    protected AlertDialog.Builder dialogBuilder;
    private AsyncTaskCallback asyncTaskCallback;

    // called with the detected error status when the printer reports a problem
    private AsyncTaskCallback asyncTaskCallbackOnError;

    private Context context;
    private static final String TAG= BitmapPrintAsyncTask.class.getSimpleName();

    private StarReceiptPrinter selectedStarReceiptPrinter;

    private StarIoExtManager starIoExtManager;

    private Bitmap bitmapToPrint;

    /**
     * Error chosen from the end status in onPostExecute; null means no fault flag was set.
     */
    StarPrinterErrorStatus currentErrorStatus= null;
    String currentStarLabelConfig="";

    /**
     * Set only for StarIOPortException; other exceptions are only logged and leave the decision to
     * status.
     */
    Exception starPrinterException;
    /**
     * Status from beginCheckedBlock, then endCheckedBlock; stays null when nothing was sent.
     */
    StarPrinterStatus status;

    public BitmapPrintAsyncTask(StarReceiptPrinter starReceiptPrinter, Bitmap bitmapToPrint, Context activity, StarIoExtManager starIoExtManager, AsyncTaskCallback asyncTaskCallback, AsyncTaskCallback asyncTaskCallbackOnError){

        this.bitmapToPrint=bitmapToPrint;
        this.context =activity;
        this.selectedStarReceiptPrinter=starReceiptPrinter;
        this.starIoExtManager = starIoExtManager;
        this.asyncTaskCallback=asyncTaskCallback;
        this.asyncTaskCallbackOnError=asyncTaskCallbackOnError;
        currentStarLabelConfig= ContextHelper.getReceiptPrinterConfiguration(activity,StarReceiptPrinter.class).toString();
    }

    /**
     * Replaces the success callback; it only affects the result if called before onPostExecute
     * runs.
     */
    public void setAsyncTaskCallback(AsyncTaskCallback asyncTaskCallback){
        this.asyncTaskCallback=asyncTaskCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Marks a print job as running for the adapter; onPostExecute resets it.
        PurchaseOrderSingleViewAdapter.isPrinting =true;
        dialogBuilder = new AlertDialog.Builder(this.context, R.style.AddonDialog);
    }

    @Override
    protected Void doInBackground(String... params) {
        StarIOPort port = null;

        try {
            // With no port, or a printer not reported Online, nothing is sent and status stays
            // null, which is reported as OFFLINE.
            port = starIoExtManager.getPort();

            if (port != null) {
                if(starIoExtManager!= null){
                    if (starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Online) ) {
                        if (!starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Impossible)) {
                            status = port.beginCheckedBlock();
                            // Emulation and paper width come from the selected receipt printer's
                            // settings.
                            byte[] commands = PrinterFunctions.createRasterData(selectedStarReceiptPrinter.getEmulation(), bitmapToPrint, selectedStarReceiptPrinter.getPaperWidth(), true);
                            port.writePort(commands, 0, commands.length);


                            // The caller's bitmap is recycled after the write, so it cannot be
                            // drawn again; if conversion or writing throws, this line is skipped.
                            bitmapToPrint.recycle();
                            status = port.endCheckedBlock();
                        }
                    }
                }
            }

        } catch (StarIOPortException e) {

            starPrinterException = e;

            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 2 - BitmapPrintAsyncTask | StarIOPortException");

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 2 - BitmapPrintAsyncTask | Exception");

        }

        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);


        PurchaseOrderSingleViewAdapter.isPrinting =false;

        // Port exceptions are reported to the error callback as OFFLINE, without their message.
        if(starPrinterException != null){
            try {
                asyncTaskCallbackOnError.onTaskCompleted(StarPrinterErrorStatus.OFFLINE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(status != null){

            // Flags are checked in order and each match overwrites the previous one, so the last
            // true flag wins: paper empty plus cutter error gives CUTTER_ERROR, and a voltage
            // error beats all others.
            if(status.receiptPaperEmpty)
                currentErrorStatus=StarPrinterErrorStatus.RECEIPT_PAPER_EMPTY;

            if(status.cutterError)
                currentErrorStatus=StarPrinterErrorStatus.CUTTER_ERROR;

            if(status.coverOpen)
                currentErrorStatus=StarPrinterErrorStatus.COVER_OPEN;

            if(status.blackMarkError)
                currentErrorStatus=StarPrinterErrorStatus.BLACK_MARK_ERROR;

            if(status.overTemp)
                currentErrorStatus=StarPrinterErrorStatus.OVER_TEMP;

            if(status.voltageError)
                currentErrorStatus=StarPrinterErrorStatus.VOLTAGE_ERROR;



            if(currentErrorStatus != null){

                try {
                    asyncTaskCallbackOnError.onTaskCompleted(currentErrorStatus);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                // Only a status with no fault flag reaches the success callback.
                try {
                    asyncTaskCallback.onTaskCompleted(null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // No status was captured, for example a missing port or a printer not Online, which is
            // also treated as OFFLINE.
            try {
                asyncTaskCallbackOnError.onTaskCompleted(StarPrinterErrorStatus.OFFLINE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Values handed to the error callback to describe why printing failed.
     */
    enum StarPrinterErrorStatus{
        VOLTAGE_ERROR, BLACK_MARK_ERROR, PAGE_MODE_CMD_ERROR, COVER_OPEN, RECEIPT_PAPER_EMPTY, OVER_TEMP, CUTTER_ERROR, OFFLINE

    }
}
