/*
 * Prints a list of labels on a Brother network label printer in the background and reports the
 * outcome with toasts. onPreExecute raises the shared PurchaseOrderSingleViewAdapter.isPrinting
 * flag and records the purchase order ids through LabelPrinterHelper before printing starts.
 * doInBackground builds a PrinterInfo from the selected printer, prints each label bitmap in one
 * communication session, and returns the last PrinterStatus, or null after an exception.
 * onPostExecute clears the flag and picks a message from that result, with the exception field
 * carrying the failure text between the two steps.
 */
package io.jalrivik.pos.async.nonNetwork;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.ptouch.sdk.PrinterStatus;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.ApplicationSettingsActivity;
import io.jalrivik.pos.adapter.PurchaseOrderSingleViewAdapter;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.ExtendedSingleLabel;
import io.jalrivik.pos.util.printer.Label;
import io.jalrivik.pos.util.printer.util.LabelPrinterHelper;

import java.util.ArrayList;

public class AutoLabelPrinterAsyncTask extends AsyncTask<String, Context, PrinterStatus> {

    private String TAG = getClass().getSimpleName();
    /**
     * An empty string means no failure; otherwise it holds the caught exception's message, and the
     * value "STORAGE_PERMISSION" suppresses the failure toast.
     */
    private String exception;
    private Activity activity;
    private Printer printer = new Printer();
    private ArrayList<Label> labelList;
    ArrayList<ExtendedSingleLabel> extendedSingleLabelList;
    private ArrayList<String> purchaseOrderIdList;
    private BrotherLabelPrinter selectedBrotherPrinter;

    public AutoLabelPrinterAsyncTask(BrotherLabelPrinter selectedBrotherPrinter,
                                     ArrayList<Label> labels, Activity activity,
                                     ArrayList<String> purchaseOrderIdList,
                                     ArrayList<ExtendedSingleLabel> extendedSingleLabelList) {
        this.labelList = labels;
        this.activity = activity;
        this.selectedBrotherPrinter = selectedBrotherPrinter;
        this.purchaseOrderIdList = purchaseOrderIdList;
        this.extendedSingleLabelList = extendedSingleLabelList;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This static flag is shared with the adapter and stays true until onPostExecute resets
        // it, so it covers the whole print job.
        PurchaseOrderSingleViewAdapter.isPrinting = true;
        UIHelper.showToast(activity.getString(R.string.printer_auto_print_labels_message_txt),
                this.activity,
                UIHelper.CustomToastType.SUCCESS,
                Toast.LENGTH_SHORT);
        this.exception = "";
        // The ids are recorded before printing begins, so they stay recorded even if printing
        // later fails.
        LabelPrinterHelper.updateAutoPrintCompletedList(this.purchaseOrderIdList, this.activity);
    }

    @Override
    protected PrinterStatus doInBackground(String... params) {

        // When the label list is empty this starting status is returned unchanged, because the
        // loop never replaces it.
        PrinterStatus status = new PrinterStatus();
        try {
            PrinterInfo pInfo = new PrinterInfo();
            // Only the exact string "Brother QL-720NW" selects QL_720NW; any other model string
            // falls back to QL_820NWB. A null model throws in the string switch and ends in the
            // catch below.
            switch (selectedBrotherPrinter.getModel()) {

                case "Brother QL-720NW":
                    pInfo.printerModel = PrinterInfo.Model.QL_720NW;
                    break;

                default:
                    pInfo.printerModel = PrinterInfo.Model.QL_820NWB;
                    break;
            }
            pInfo.port = PrinterInfo.Port.NET;
            pInfo.paperSize = PrinterInfo.PaperSize.CUSTOM;
            pInfo.orientation = PrinterInfo.Orientation.PORTRAIT;
            pInfo.valign = PrinterInfo.VAlign.MIDDLE;
            pInfo.workPath = this.activity.getFilesDir().getAbsolutePath();
            pInfo.align = PrinterInfo.Align.CENTER;
            pInfo.printMode = PrinterInfo.PrintMode.FIT_TO_PAGE;
            pInfo.numberOfCopies = 1;
            pInfo.ipAddress = selectedBrotherPrinter.getIpAddress();
            pInfo.macAddress = selectedBrotherPrinter.getMacAddress();

            // Without a configured label type, the ordinal of LabelInfo.QL700.W62 is used as the
            // label index.
            if (selectedBrotherPrinter.getPrinterLabel() != null){
                pInfo.labelNameIndex = selectedBrotherPrinter.getPrinterLabel().ordinal();
            } else {
                pInfo.labelNameIndex = LabelInfo.QL700.W62.ordinal();
            }
            pInfo.isAutoCut = true;
            pInfo.isCutAtEnd = false;
            pInfo.isHalfCut = false;
            pInfo.isSpecialTape = false;
            printer.setPrinterInfo(pInfo);
            // Communication is opened once for all labels and closed after the loop, so every
            // image is sent in the same session.
            printer.startCommunication();

            for(ExtendedSingleLabel singleLabel : extendedSingleLabelList){
                Bitmap recieptBitmap = singleLabel.getReceiptBitMap(this.activity);
                status = printer.printImage(recieptBitmap);
                // Printing stops at the first image whose status is not ERROR_NONE, and that
                // status becomes the task result; later labels are not sent.
                if (status.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                    break;
                }
                recieptBitmap.recycle();
            }
            printer.endCommunication();

        } catch (Exception e) {
            this.exception = e.getMessage();
            return null;
        }
        return status;
    }

    /**
     * Cancels any earlier notification with the same fixed id and posts a new high-priority one
     * with the default notification sound. Tapping it opens ApplicationSettingsActivity with the
     * STORAGE_PRINTING_NOTIFICATION_EXTRA flag and CLEAR_TOP. The pending intent uses the same id
     * as its request code with FLAG_UPDATE_CURRENT, so its extras are refreshed, and autoCancel
     * removes the notification after the tap.
     */
    private void showPermissionNotFoundNotification() {

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1993);
        Intent notificationIntent = new Intent(activity, ApplicationSettingsActivity.class);
        notificationIntent.putExtra("STORAGE_PRINTING_NOTIFICATION_EXTRA", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(activity, 1993, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.activity)
                .setSmallIcon(R.drawable.ic_talbevio_bm_1)
                .setContentTitle(this.activity.getString(R.string.auto_print_no_storage_permission_notification_header))
                .setContentText(this.activity.getString(R.string.auto_print_no_storage_permission_notification_message))
                .setSound(uri)
                .setContentIntent(notificationPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTicker(this.activity.getString(R.string.auto_print_no_storage_permission_notification_message))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true);
        notificationManager.notify(1993, notificationBuilder.build());
    }

    @Override
    protected void onPostExecute(PrinterStatus printerStatus) {
        super.onPostExecute(printerStatus);
        PurchaseOrderSingleViewAdapter.isPrinting = false;
        // A null status means an exception occurred; its message is appended to the failure text
        // unless it equals STORAGE_PERMISSION, ignoring case.
        if (printerStatus == null){
            if (!"STORAGE_PERMISSION".equalsIgnoreCase(this.exception)){
                UIHelper.showToast(this.activity.getString(R.string.printer_failed_txt) + this.exception,
                        this.activity);
            }

        } else if (printerStatus.errorCode == PrinterInfo.ErrorCode.ERROR_NONE) {
        } else if (printerStatus.errorCode == PrinterInfo.ErrorCode.ERROR_CONNECT_SOCKET_FAILED) {
            // A failed socket connection gets a long toast pointing at the printer's IP setting,
            // while ERROR_NONE shows nothing at all.
            UIHelper.showToastLong(this.activity.getString(R.string.printer_settings_not_found_ip_address_message)
                            + printerStatus.errorCode,
                    this.activity);

        } else {
           // Any other error code is appended to the generic print failure message.
           UIHelper.showToast(this.activity.getString(R.string.printer_print_failed_error_message)
                           + printerStatus.errorCode,
                   this.activity);
        }
    }


}
