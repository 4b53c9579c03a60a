/*
 * Prints a list of labels on a Star printer in the background, then reports any problem as a toast
 * on the UI thread. onPreExecute raises the shared static
 * PurchaseOrderSingleViewAdapter.isPrinting flag. doInBackground sends every label as raster data
 * inside one checked block on the StarIoExtManager's port. onPostExecute clears the flag and turns
 * the caught port exception, or the final printer status, into an error message. The completion
 * callback is fired from doInBackground, so it runs on the background thread and before
 * onPostExecute.
 */
package io.jalrivik.pos.async.nonNetwork.printer.print;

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
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.ExtendedSingleLabel;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.star.PrinterFunctions;

import java.io.IOException;
import java.util.List;

public class StarLabelPrinterForListAsyncTaskImpl extends AsyncTask<String, Context, Void> {


    protected AlertDialog.Builder dialogBuilder;
    protected AsyncTaskCallback asyncTaskCallback;
    private static final String TAG = StarLabelPrinterForListAsyncTaskImpl.class.getSimpleName();
    private List<ExtendedSingleLabel> extendedSingleLabels;
    private Context activity;
    private StarLabelPrinter selectedStarPrinter;
    private StarIoExtManager starIoExtManager;
    private Button printAllLabelBtn;

    /**
     * Error chosen from the printer status in onPostExecute; it stays null when no fault flag is
     * set.
     */
    StarPrinterErrorStatus currentErrorStatus=null;
    String currentStarLabelConfig="";

    /**
     * Set only for StarIOPortException; other exceptions are only logged, so onPostExecute then
     * decides from status alone.
     */
    Exception starPrinterException;
    /**
     * Holds the status from beginCheckedBlock, then the one from endCheckedBlock; it stays null
     * when nothing was sent, and onPostExecute reports that as OFFLINE.
     */
    StarPrinterStatus status;

    public StarLabelPrinterForListAsyncTaskImpl(StarLabelPrinter starLabelPrinter, List<ExtendedSingleLabel> singleLabelList, Context activity, StarIoExtManager starIoExtManager, AsyncTaskCallback asyncTaskCallback){

        this.extendedSingleLabels=singleLabelList;
        this.activity =activity;
        this.selectedStarPrinter=starLabelPrinter;
        this.starIoExtManager = starIoExtManager;
        this.asyncTaskCallback=asyncTaskCallback;
        currentStarLabelConfig= ContextHelper.getLabelPrinterConfiguration(activity,StarLabelPrinter.class).toString();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shared static flag marking a print job as running; onPostExecute sets it back to false.
        PurchaseOrderSingleViewAdapter.isPrinting =true;
        dialogBuilder = new AlertDialog.Builder(this.activity, R.style.AddonDialog);
    }

    @Override
    protected Void doInBackground(String... params) {
        StarIOPort port = null;

        try {
            // If there is no port, or the printer is not reported Online, nothing is sent and
            // status stays null, which ends in the OFFLINE toast.
            port = starIoExtManager.getPort();

            if (port != null) {
                if(starIoExtManager!= null){
                    if (starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Online) ) {
                        if (!starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Impossible)) {
                            // One checked block wraps the whole batch, so a single end status
                            // covers every label.
                            status = port.beginCheckedBlock();
                            for (ExtendedSingleLabel extendedSingleLabel: extendedSingleLabels) {

                                // Each label bitmap is turned into raster commands for the
                                // printer's emulation and paper width, then written in full.
                                byte[] label1BitmapCommands = PrinterFunctions.createRasterData(selectedStarPrinter.getEmulation(), extendedSingleLabel.getReceiptBitMapV2(activity), selectedStarPrinter.getPaperWidth(), true);

                                port.writePort(label1BitmapCommands, 0, label1BitmapCommands.length);

                                extendedSingleLabel.getReceiptBitMapV2(activity).recycle();
                            }
                            // This end status is the one onPostExecute inspects for paper, cover
                            // and other faults.
                            status = port.endCheckedBlock();
                        }
                    }
                }
            }
        } catch (StarIOPortException e) {


            starPrinterException=e;
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 5 - StarLabelPrinterAsyncTaskImpl | StarIOPortException");

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 5 - StarLabelPrinterAsyncTaskImpl | Exception");

        } finally {
            try {

                // Because it sits in finally, the callback gets null whether printing succeeded or
                // an exception was caught.
                this.asyncTaskCallback.onTaskCompleted(null);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Starts from the not-online text and, only when the description is non-blank, appends the
     * settings-error text and the description; any failure while showing the toast is swallowed.
     */
    private void showErrorToast(String additionalDescription){
        try {

            String errorMessage= activity.getResources().getString(R.string.printer_not_online_message);

            if(additionalDescription!= null && !additionalDescription.trim().equalsIgnoreCase("")){

                errorMessage += activity.getResources().getString(R.string.printer_settings_error_txt)+additionalDescription;
            }
            UIHelper.showToast(errorMessage, activity, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
        }catch (Exception e){

        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);


        if(printAllLabelBtn != null){
            printAllLabelBtn.setEnabled(true);
        }


        PurchaseOrderSingleViewAdapter.isPrinting =false;

        // A port exception takes precedence over status, and its message becomes the toast detail.
        if(starPrinterException != null){
            showErrorToast(starPrinterException.getMessage());
        }else if(status != null){

            // Flags are checked in order and each match overwrites the previous one, so the last
            // true flag wins: with paper empty and cover open both set, COVER_OPEN is shown, and a
            // voltage error beats all others.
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



            // No fault flag means the batch printed cleanly, so no toast is shown.
            if(currentErrorStatus != null){

                showErrorToast(currentErrorStatus.name());
            }


        }else{
            // Reached when no status was captured, for example when the port was missing or the
            // printer was not Online.
            showErrorToast(StarPrinterErrorStatus.OFFLINE.name());
        }



    }

    /**
     * Error names whose name() text is appended to the toast message.
     */
    enum StarPrinterErrorStatus{
        VOLTAGE_ERROR, BLACK_MARK_ERROR, PAGE_MODE_CMD_ERROR, COVER_OPEN, RECEIPT_PAPER_EMPTY, OVER_TEMP, CUTTER_ERROR, OFFLINE

    }
}
