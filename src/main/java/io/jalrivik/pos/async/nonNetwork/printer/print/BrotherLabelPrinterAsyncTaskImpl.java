/*
 * Prints a list of label bitmaps to a network label printer through the ptouch SDK on a background
 * thread, then reports the result on the UI thread. onPreExecute sets the static
 * PurchaseOrderSingleViewAdapter.isPrinting flag, disables the print-all button if it exists and
 * records the purchase order ids. doInBackground builds a PrinterInfo from the selected printer,
 * sends every bitmap in one communication session and recycles them. onPostExecute re-enables the
 * button and clears the flag, then shows either an error dialog for a failing status or a toast
 * carrying the message that the exception field passed over from the worker thread.
 */
package io.jalrivik.pos.async.nonNetwork.printer.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.ptouch.sdk.PrinterStatus;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.PurchaseOrderSingleViewAdapter;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.util.LabelPrinterHelper;

import java.util.ArrayList;

public class BrotherLabelPrinterAsyncTaskImpl extends AsyncTask<String, Context, PrinterStatus> {

    private String TAG = this.getClass().getSimpleName();
    /**
     * These bitmaps are recycled after printing, so the caller must not draw or reuse them once
     * the task has run.
     */
    private ArrayList<Bitmap> labelList;
    private Printer printer = new Printer();
    private Activity activity;
    private BrotherLabelPrinter selectedBrotherPrinter;
    /**
     * This is reset to an empty string before each run and filled only when doInBackground catches
     * an exception; onPostExecute reads it when the returned status is null.
     */
    private String exception;
    private AlertDialog.Builder dialogBuilder;
    private Button printAllLabelBtn;
    private ArrayList<String> purchaseOrderIdList;

    public BrotherLabelPrinterAsyncTaskImpl(BrotherLabelPrinter selectedBrotherPrinter, ArrayList<Bitmap> labelList, Activity activity, ArrayList<String> purchaseOrderIdList) {
        this.labelList = labelList;
        this.activity = activity;
        this.selectedBrotherPrinter = selectedBrotherPrinter;
        this.purchaseOrderIdList = purchaseOrderIdList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PurchaseOrderSingleViewAdapter.isPrinting = true;
        dialogBuilder = new AlertDialog.Builder(activity);
        // The button is looked up in the hosting activity's layout and may not be there, which is
        // why every use is null-checked.
        printAllLabelBtn = (Button) activity.findViewById(R.id.termsAndConditionAgree);
        if (printAllLabelBtn != null) {
            printAllLabelBtn.setEnabled(false);
        }
        UIHelper.showToast(activity.getString(R.string.printer_label_printing_started_txt), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
        exception = "";
        // The ids are recorded before any label is sent, so they count as done even if printing
        // later fails.
        LabelPrinterHelper.updateAutoPrintCompletedList(purchaseOrderIdList, activity);
    }


    @Override
    protected PrinterStatus doInBackground(String... params) {
        PrinterStatus printerStatus = new PrinterStatus();
        try {
            PrinterInfo printerInfo = new PrinterInfo();
            // Only the exact string "Brother QL-720NW" selects QL_720NW; any other model string
            // falls to QL_820NWB, and a null model throws inside the switch and ends up in the
            // catch below.
            switch (selectedBrotherPrinter.getModel()) {
                case "Brother QL-720NW": {
                    printerInfo.printerModel = PrinterInfo.Model.QL_720NW;
                    break;
                }
                default: {
                    printerInfo.printerModel = PrinterInfo.Model.QL_820NWB;
                    break;
                }
            }

            printerInfo.port = PrinterInfo.Port.NET;
            printerInfo.paperSize = PrinterInfo.PaperSize.CUSTOM;
            printerInfo.orientation = PrinterInfo.Orientation.PORTRAIT;
            printerInfo.valign = PrinterInfo.VAlign.MIDDLE;
            printerInfo.align = PrinterInfo.Align.CENTER;
            printerInfo.printMode = PrinterInfo.PrintMode.FIT_TO_PAGE;
            printerInfo.numberOfCopies = 1;
            // The SDK gets the app's internal files directory as its working path.
            printerInfo.workPath = activity.getFilesDir().getAbsolutePath();
            printerInfo.ipAddress = selectedBrotherPrinter.getIpAddress();
            printerInfo.macAddress = selectedBrotherPrinter.getMacAddress();
            // The configured label is passed as its enum ordinal; with no label set, the ordinal
            // of QL700.W62 is used instead.
            if (selectedBrotherPrinter.getPrinterLabel() != null) {
                printerInfo.labelNameIndex = selectedBrotherPrinter.getPrinterLabel().ordinal();
            } else {
                printerInfo.labelNameIndex = LabelInfo.QL700.W62.ordinal();
            }
            printerInfo.isAutoCut = true;
            printerInfo.isCutAtEnd = false;
            printerInfo.isHalfCut = false;
            printerInfo.isSpecialTape = false;
            printer.setPrinterInfo(printerInfo);

            // One communication session covers the whole batch rather than one per label.
            printer.startCommunication();
            // The loop stops at the first status that is not ERROR_NONE, so the returned status
            // belongs to the first failing label or else to the last one; with an empty list the
            // status built before the try is returned.
            for (Bitmap labelImage : labelList) {
                printerStatus = printer.printImage(labelImage);
                if (printerStatus.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                    break;
                }
            }
            printer.endCommunication();

            // Recycling happens whether printing succeeded or stopped early, which frees the
            // bitmap memory.
            for (Bitmap labelImage : labelList) {
                labelImage.recycle();
            }

            return printerStatus;

        } catch (Exception e) {
            // A null return tells onPostExecute to show this message as a toast instead of the
            // error-code dialog.
            exception = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(PrinterStatus printerStatus) {
        super.onPostExecute(printerStatus);
        // Skipping all UI work while the activity is finishing avoids touching views that are
        // being torn down.
        if (activity.isFinishing()) return;

        if (printAllLabelBtn != null) {
            printAllLabelBtn.setEnabled(true);
        }
        PurchaseOrderSingleViewAdapter.isPrinting = false;
        // A non-null status with ERROR_NONE counts as success and shows nothing further.
        if (printerStatus!=null) {
            if (printerStatus.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                showErrorCodeDialog(printerStatus.errorCode);
            }
        }
        else {
            // A "STORAGE_PERMISSION" message is deliberately not shown as a failure toast.
            if(!"STORAGE_PERMISSION".equals(exception)) {
                UIHelper.showToast(activity.getString(R.string.printer_failed_txt) + exception, activity);
            }
        }
    }

    /**
     * Inflates the error layout into the builder created in onPreExecute and chooses the message
     * by error code. Socket-connect failures and wrong-label errors get their own text, and any
     * other code gets the generic text. The code's enum name is appended in every case, e.g. the
     * wrong-label text followed by ERROR_WRONG_LABEL.
     */
    private void showErrorCodeDialog(PrinterInfo.ErrorCode errorCode) {
        ViewGroup templateConfirmDialog = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.label_printer_error_template_confirm_dialog, null);
        dialogBuilder.setView(templateConfirmDialog);

        ImageView closeBtn = (ImageView) templateConfirmDialog.findViewById(R.id.confirmTemplateDialogClose);
        TextView title = (TextView) templateConfirmDialog.findViewById(R.id.confirmTemplateDialogTitle);
        final TextView message = (TextView) templateConfirmDialog.findViewById(R.id.confirmTemplateMessage);
        Button rejectBtn = (Button) templateConfirmDialog.findViewById(R.id.confirmTemplateRejectBtn);
        Button clipboardBtn = (Button) templateConfirmDialog.findViewById(R.id.clipboardButton);

        title.setText(R.string.printer_label_failed_txt);

        if(errorCode == PrinterInfo.ErrorCode.ERROR_CONNECT_SOCKET_FAILED) {
            message.setText(activity.getString(R.string.printer_no_device_selected_or_setting_message) + errorCode);
        }
        else if (errorCode == PrinterInfo.ErrorCode.ERROR_WRONG_LABEL) {
            message.setText(activity.getString(R.string.printer_wrong_label_configured_message) + errorCode);
        }
        else {
            message.setText(activity.getString(R.string.printer_error_message) + errorCode);
        }

        // The dialog is created before the listeners are attached so that they can dismiss this
        // exact instance.
        final Dialog dialog = dialogBuilder.create();

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The copied text is the message view's current text, including the appended error code.
        clipboardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showToast(activity.getString(R.string.copied_to_clipboard), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", message.getText());
                clipboard.setPrimaryClip(clip);
            }
        });

        // Touching outside the dialog does not close it; the reject and close buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
