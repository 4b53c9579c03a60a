/*
 * Starts a payment transaction on the terminal for an existing purchase order, off the main
 * thread. doInBackground builds a LocalTerminalPaymentHelper from the business and terminal type,
 * initialises it with the access token and device serial, then passes the order's transaction id
 * and the listener to invokeTransaction. A failed init or any exception becomes a listener
 * failure, and the task always returns an empty string, so the listener is the only channel for
 * results.
 */
package io.jalrivik.pos.async.payments;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.LocalTerminalPaymentHelper;
import io.jalrivik.terminal.client.IPaymentProgressListener;
import io.jalrivik.terminal.client.ITerminalPaymentHelper;
import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.TerminalType;

public class LocalTerminalPaymentAsyncTask extends AsyncTask<String, Activity, Object> {

    private final static String TAG = "LocalTerminalPaymentAsyncTask";
    private String deviceSerial;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private Business businessInfo;
    private String accessToken;
    private TerminalType terminalType;
    /**
     * Receives every outcome; the failure calls below run on the background thread.
     */
    private IPaymentProgressListener paymentProgressListener;

    /**
     * This task takes an accessToken where the sibling tasks take a merchant token, and
     * deviceSerial comes first; all are plain Strings, so swapped arguments still compile.
     */
    public LocalTerminalPaymentAsyncTask(String deviceSerial, PurchaseOrderSingleResponse purchaseOrderSingleResponse,
                                         Business businessInfo, String accessToken,
                                         TerminalType terminalType, IPaymentProgressListener paymentProgressListener) {
        this.deviceSerial = deviceSerial;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.businessInfo = businessInfo;
        this.accessToken = accessToken;
        this.terminalType = terminalType;
        this.paymentProgressListener = paymentProgressListener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            LocalTerminalPaymentHelper builder = new LocalTerminalPaymentHelper(businessInfo, terminalType);
            ITerminalPaymentHelper iTerminalPaymentHelper = builder.init(accessToken, deviceSerial);
            // Returning right after reporting keeps invokeTransaction from being called on a null
            // helper.
            if (iTerminalPaymentHelper == null) {
                paymentProgressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
                return "";
            }
            // A null purchase order throws a NullPointerException here, which the catch below
            // reports as INTERNAL_ERROR.
            iTerminalPaymentHelper.invokeTransaction(purchaseOrderSingleResponse.getTransactionId(), paymentProgressListener);
        } catch (Exception e) {
            // Logs the exception and forwards its message as an INTERNAL_ERROR failure; a listener
            // that throws here is not caught.
            Log.e(TAG, e.getMessage(), e);
            paymentProgressListener.failure(ServiceResponse.failure(ServiceResponse.INTERNAL_ERROR, e.getMessage()));
        }
        // Reached after a started transaction or a reported exception; the value is ignored by
        // design of the listener flow and params are never read.
        return "";
    }

}
