/*
 * Sends a receipt bitmap to a Star printer on a background thread and reports the result with
 * toasts. onPreExecute raises the static PurchaseOrderSingleViewAdapter.isPrinting flag and
 * creates the dialog builder. doInBackground takes the port from the StarIoExtManager, turns the
 * bitmap into raster commands and writes them inside a checked block, storing the printer status
 * or the port exception in fields. onPostExecute, back on the UI thread, clears the flag and maps
 * the status flags to a StarPrinterErrorStatus. The two showErrorCodeDialog overloads build an
 * error dialog with close, copy and retry actions, and retry starts a new task with the same
 * printer, bitmap, activity and manager.
 */
package io.jalrivik.pos.async.nonNetwork.printer.print.receiptPrint;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.StarIoExtManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.PurchaseOrderSingleViewAdapter;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.star.PrinterFunctions;

/**
 * The String arguments given to execute are never read by doInBackground, no progress is
 * published, and the result type is Void, so every outcome is passed through the fields below.
 */
public class StarReceiptPrinterAsyncTaskImpl extends AsyncTask<String, Context, Void> {
    private static final String TAG = StarReceiptPrinterAsyncTaskImpl.class.getSimpleName();
    protected AlertDialog.Builder dialogBuilder;
    /**
     * Null means no printer error was found. When several status flags are set, the last matching
     * check in onPostExecute wins, so VOLTAGE_ERROR beats OVER_TEMP, which beats BLACK_MARK_ERROR,
     * then COVER_OPEN, CUTTER_ERROR and RECEIPT_PAPER_EMPTY.
     */
    StarPrinterErrorStatus currentErrorStatus = null;
    /**
     * Text form of the saved printer configuration, used only in the error dialog message.
     */
    String currentStarLabelConfig = "";
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask runs onPostExecute
     * after doInBackground returns.
     */
    Exception starPrinterException;
    StarPrinterStatus status;
    private Bitmap receiptAsBitmap;
    private Activity activity;
    private StarReceiptPrinter selectedStarReceiptPrinter;
    private StarIoExtManager starIoExtManager;

    public StarReceiptPrinterAsyncTaskImpl(StarReceiptPrinter selectedStarReceiptPrinter, Bitmap receiptAsBitmap, Activity activity, StarIoExtManager starIoExtManager) {
        this.receiptAsBitmap = receiptAsBitmap;
        this.activity = activity;
        this.selectedStarReceiptPrinter = selectedStarReceiptPrinter;
        this.starIoExtManager = starIoExtManager;

        // Reads the stored receipt printer configuration, which can differ from
        // selectedStarReceiptPrinter. toString is called directly, so the constructor throws
        // NullPointerException if the lookup returns null.
        StarReceiptPrinter starReceiptPrinter = ContextHelper.getReceiptPrinterConfiguration(activity, StarReceiptPrinter.class);
        currentStarLabelConfig = starReceiptPrinter.toString();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Static flag shared with the adapter. It is set before any background work starts and
        // cleared in onPostExecute, but only while the activity is not finishing.
        PurchaseOrderSingleViewAdapter.isPrinting = true;
        // The builder is created here on the UI thread, and both showErrorCodeDialog overloads use
        // it, so they depend on onPreExecute having run.
        dialogBuilder = new AlertDialog.Builder(activity, R.style.AddonDialog);
        UIHelper.showToast(activity.getResources().getString(R.string.printer_printing_started_message), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
    }

    @Override
    protected Void doInBackground(String... strings) {
        StarIOPort port = null;
        try {
            // The manager owns the port connection, and this task neither opens nor releases it.
            port = starIoExtManager.getPort();
            // Data is written only when the manager reports the printer Online. Otherwise status
            // and starPrinterException both stay null, and onPostExecute takes its else branch and
            // shows the not-online toast.
            if (port != null && starIoExtManager != null &&
                    starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Online) && !starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Impossible)) {
                // This is a status snapshot taken before writing, and endCheckedBlock replaces it
                // after the print.
                status = port.beginCheckedBlock();
                // Converts the bitmap into raster commands for the selected emulation and paper
                // width.
                byte[] commands = PrinterFunctions.createRasterData(selectedStarReceiptPrinter.getEmulation(), receiptAsBitmap, selectedStarReceiptPrinter.getPaperWidth(), true);
                port.writePort(commands, 0, commands.length);
                // Recycling frees the pixel memory once the commands are built and sent, so this
                // Bitmap object cannot be drawn again after this point.
                receiptAsBitmap.recycle();
                // Waits for the print to complete and returns the final status that onPostExecute
                // inspects.
                status = port.endCheckedBlock();
            }
        } catch (StarIOPortException e) {
            // Only port exceptions are recorded. Any other exception leaves this field null, so
            // onPostExecute checks whatever status was stored: null if the failure came before
            // beginCheckedBlock, or the pre-print snapshot if it came later.
            starPrinterException = e;
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 3 - StarReceiptPrinterAsyncTaskImpl | StarIOPortException");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, ">>>>>>>>>>>>>>>>> PRINTER ERROR: 3 - StarReceiptPrinterAsyncTaskImpl | Exception");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void s) {
        super.onPostExecute(s);
        // UI work is skipped when the activity is finishing, and in that case isPrinting is not
        // reset.
        if (!activity.isFinishing()) {
            PurchaseOrderSingleViewAdapter.isPrinting = false;
            // The inner null check repeats this condition. Example: with receiptPaperEmpty and
            // coverOpen both true, currentErrorStatus is first RECEIPT_PAPER_EMPTY and then
            // becomes COVER_OPEN.
            if (starPrinterException == null && status != null) {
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

                    // Every detected error shows the same generic not-online toast, and any
                    // exception thrown while showing it is swallowed.
                    if (currentErrorStatus != null) {
                        try {
                            UIHelper.showToast(activity.getString(R.string.printer_not_online_message), activity, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
                        } catch (Exception ex) {
                        }
                    }
                }
            } else {
                // Reached both on a port exception and when nothing was printed because the
                // printer was not Online (status null).
                try {
                    UIHelper.showToast(activity.getString(R.string.printer_not_online_message), activity, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Shows a non-cancelable error dialog for an exception. It must run on the UI thread after
     * onPreExecute, because it uses dialogBuilder and inflates views.
     */
    private void showErrorCodeDialog(final Exception msg) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied; the builder's dialog hosts the view.
        ViewGroup rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.label_printer_error_template_confirm_dialog, null);
        dialogBuilder.setView(rootLayout);

        ImageView confirmTemplateDialogClose = rootLayout.findViewById(R.id.confirmTemplateDialogClose);
        TextView confirmTemplateDialogTitle = rootLayout.findViewById(R.id.confirmTemplateDialogTitle);
        final TextView confirmTemplateMessage = rootLayout.findViewById(R.id.confirmTemplateMessage);
        Button confirmTemplateRejectBtn = rootLayout.findViewById(R.id.confirmTemplateRejectBtn);
        Button clipboardButton = rootLayout.findViewById(R.id.clipboardButton);
        Button retryButton = rootLayout.findViewById(R.id.retryButton);

        confirmTemplateDialogTitle.setText(R.string.purchase_order_single_print_error_message);
        // The message joins two literal strings with the saved configuration and the exception
        // message; a null message is appended as the text "null".
        confirmTemplateMessage.setText("2131952826" + currentStarLabelConfig+"\n"+"2131952836"+msg.getMessage());

        // The dialog is created before the listeners are attached so that each listener can
        // dismiss this exact instance.
        final Dialog confirmDialog = dialogBuilder.create();
        confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmTemplateDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        clipboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showToast(activity.getResources().getString(R.string.copied_to_clipboard), activity);
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown in the message view, under the clip label
                // "Label".
                ClipData clip = ClipData.newPlainText("Label", confirmTemplateMessage.getText());
                clipboard.setPrimaryClip(clip);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();

                // A new task instance is needed because an AsyncTask can be executed only once,
                // and calling execute a second time on the same instance throws.
                StarReceiptPrinterAsyncTaskImpl printerAsyncTask = new StarReceiptPrinterAsyncTaskImpl(selectedStarReceiptPrinter, receiptAsBitmap, activity, starIoExtManager);
                printerAsyncTask.execute("");
            }
        });

        // Touching outside does not dismiss the dialog; the user has to choose one of the buttons.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Same dialog, but driven by a printer status. It does nothing while currentErrorStatus is
     * null, whatever argument is passed, and the message uses the argument's name.
     */
    private void showErrorCodeDialog(final StarPrinterErrorStatus status) {

        if (currentErrorStatus != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            ViewGroup rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.label_printer_error_template_confirm_dialog, null);
            dialogBuilder.setView(rootLayout);

            ImageView confirmTemplateDialogClose = rootLayout.findViewById(R.id.confirmTemplateDialogClose);
            TextView confirmTemplateDialogTitle = rootLayout.findViewById(R.id.confirmTemplateDialogTitle);
            final TextView confirmTemplateMessage = rootLayout.findViewById(R.id.confirmTemplateMessage);
            Button confirmTemplateRejectBtn = rootLayout.findViewById(R.id.confirmTemplateRejectBtn);
            Button clipboardButton = rootLayout.findViewById(R.id.clipboardButton);
            Button retryButton = rootLayout.findViewById(R.id.retryButton);

            confirmTemplateDialogTitle.setText(R.string.purchase_order_single_print_error_message);
            confirmTemplateMessage.setText("2131952826" + currentStarLabelConfig+"\n"+"2131952836"+status.name());

            final Dialog confirmDialog = dialogBuilder.create();
            confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });

            confirmTemplateDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });

            clipboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.showToast(activity.getResources().getString(R.string.copied_to_clipboard), activity);
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", confirmTemplateMessage.getText());
                    clipboard.setPrimaryClip(clip);
                }
            });

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();

                    StarReceiptPrinterAsyncTaskImpl printerAsyncTask = new StarReceiptPrinterAsyncTaskImpl(selectedStarReceiptPrinter, receiptAsBitmap, activity, starIoExtManager);
                    printerAsyncTask.execute("");
                }
            });

            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        }
    }

    /**
     * Error categories derived from the StarPrinterStatus flags; their names appear in the dialog
     * text.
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
