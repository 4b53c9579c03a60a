/*
 * Sends a line-item refund for a purchase order's transaction to the terminal, off the main
 * thread. doInBackground builds a LocalTerminalPaymentHelper from the business and terminal type,
 * initialises it with the merchant token and device serial, and passes the transaction id, the
 * terminal type, the ItemRefundRequest and the listener to invokeSDKLineItemsRefundRequest. A
 * failed init or any exception is turned into a listener failure, and the task always returns an
 * empty string.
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
import io.jalrivik.terminal.client.dto.ItemRefundRequest;

public class LocalTerminalPaymentItemLevelRefundAsyncTask extends AsyncTask<String, Activity, Object> {

    private final static String TAG = "LocalTerminalPaymentItemLevelRefundAsyncTask";

    private String deviceSerial;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private Business businessInfo;
    private TerminalType terminalType;
    /**
     * Passed through unchanged to the refund call; this task does not inspect its contents.
     */
    private ItemRefundRequest itemRefundRequest;
    private IPaymentProgressListener paymentProgressListener;
    private String jalrivikMerchantToken;

    /**
     * Stores its arguments unchecked, with deviceSerial first and the merchant token last; both
     * are plain Strings, so swapping them still compiles.
     */
    public LocalTerminalPaymentItemLevelRefundAsyncTask(String deviceSerial,
                                                        PurchaseOrderSingleResponse purchaseOrderSingleResponse, Business businessInfo,
                                                        TerminalType terminalType, ItemRefundRequest itemRefundRequest,
                                                        IPaymentProgressListener paymentProgressListener,
                                                        String jalrivikMerchantToken) {
        this.deviceSerial = deviceSerial;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.businessInfo = businessInfo;
        this.terminalType = terminalType;
        this.itemRefundRequest = itemRefundRequest;
        this.paymentProgressListener = paymentProgressListener;
        this.jalrivikMerchantToken = jalrivikMerchantToken;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            LocalTerminalPaymentHelper builder = new LocalTerminalPaymentHelper(businessInfo, terminalType);
            // The helper is rebuilt and initialised on every run from the stored token and serial.
            ITerminalPaymentHelper iTerminalPaymentHelper = builder.init(jalrivikMerchantToken, deviceSerial);
            // A null helper is reported with TERMINAL_NOT_INITIALIZED_PROPERLY and the method
            // returns, so the refund request is never sent.
            if (iTerminalPaymentHelper == null) {
                paymentProgressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
                return "";
            }
            // terminalType goes to both the helper constructor and this call. A null purchase
            // order throws here and is reported as INTERNAL_ERROR by the catch below.
            iTerminalPaymentHelper.invokeSDKLineItemsRefundRequest(purchaseOrderSingleResponse.getTransactionId(), terminalType, itemRefundRequest, paymentProgressListener);
        } catch (Exception e) {
            // Logs any exception and forwards its message as an INTERNAL_ERROR failure; a listener
            // that throws here is not caught.
            Log.e(TAG, e.getMessage(), e);
            paymentProgressListener.failure(ServiceResponse.failure(ServiceResponse.INTERNAL_ERROR, e.getMessage()));
        }
        // The return value carries nothing; refund progress and results come only through the
        // listener, and params are never read.
        return "";
    }
}
