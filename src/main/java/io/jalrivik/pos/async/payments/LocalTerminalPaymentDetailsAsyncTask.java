/*
 * Looks up the terminal's payment details for a purchase order's transaction on a background
 * thread. doInBackground builds a LocalTerminalPaymentHelper from the business and terminal type,
 * initialises it with the merchant token and device serial, and asks getTerminalPaymentDetails for
 * the order's transaction id, passing the listener along. A null helper or any exception is
 * reported through the same listener, and the task itself always returns an empty string.
 */
package io.jalrivik.pos.async.payments;

import android.annotation.SuppressLint;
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

public class LocalTerminalPaymentDetailsAsyncTask extends AsyncTask<String, Activity, Object> {
    private final static String TAG = "LocalTerminalPaymentDetailsAsyncTask";
    private String deviceSerial;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private Business businessInfo;
    private TerminalType terminalType;
    private IPaymentProgressListener paymentProgressListener;
    private String jalrivikMerchantToken;

    /**
     * Stores its arguments unchecked; deviceSerial comes first here, while several sibling tasks
     * take it last.
     */
    public LocalTerminalPaymentDetailsAsyncTask(String deviceSerial, PurchaseOrderSingleResponse purchaseOrderSingleResponse,
                                                Business businessInfo,
                                                TerminalType terminalType, IPaymentProgressListener paymentProgressListener,
                                                String jalrivikMerchantToken) {
        this.deviceSerial = deviceSerial;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.businessInfo = businessInfo;
        this.terminalType = terminalType;
        this.paymentProgressListener = paymentProgressListener;
        this.jalrivikMerchantToken = jalrivikMerchantToken;
    }

    /**
     * Suppresses lint's thread check for this worker-thread method, where the listener's failure
     * callbacks are made.
     */
    @SuppressLint("WrongThread")
    @Override
    protected String doInBackground(String... params) {
        try {
            LocalTerminalPaymentHelper builder = new LocalTerminalPaymentHelper(businessInfo, terminalType);
            // The helper is built and initialised fresh on every run; nothing is cached between
            // executions.
            ITerminalPaymentHelper iTerminalPaymentHelper = builder.init(jalrivikMerchantToken, deviceSerial);
            // Without this early return the details call would dereference a null helper; the
            // failure code is the named TERMINAL_NOT_INITIALIZED_PROPERLY constant.
            if (iTerminalPaymentHelper == null) {
                paymentProgressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
                return "";
            }
            // A null purchase order makes getTransactionId throw, which ends up as an
            // INTERNAL_ERROR failure rather than a crash.
            iTerminalPaymentHelper.getTerminalPaymentDetails(purchaseOrderSingleResponse.getTransactionId(), paymentProgressListener);
        } catch (Exception e) {
            // Logs the exception and forwards its message as an INTERNAL_ERROR failure; an
            // exception thrown by the listener itself is not caught.
            Log.e(TAG, e.getMessage(), e);
            paymentProgressListener.failure(ServiceResponse.failure(ServiceResponse.INTERNAL_ERROR, e.getMessage()));
        }
        // The empty string is not a result; details arrive through the listener, and execute
        // arguments are ignored.
        return "";
    }

}
