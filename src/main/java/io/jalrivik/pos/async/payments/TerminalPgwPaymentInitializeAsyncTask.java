/*
 * Asks the payment gateway to start a terminal payment for one transaction, on a background
 * thread, and hands the response or a substitute ErrorResponse to an AsyncTaskCallback on the UI
 * thread. The call is made only when ContextHelper returns a merchant token for the activity. The
 * request path combines the business id, this device's serial, the transaction id and the
 * gift-card flag, and the token is sent for authorization. A null result from any cause becomes an
 * ErrorResponse, so the callback always receives a non-null object.
 */
package io.jalrivik.pos.async.payments;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.AsyncTaskCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.TerminalPaymentResponse;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.Property;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;

import java.io.IOException;

public class TerminalPgwPaymentInitializeAsyncTask extends AsyncTask<String, Activity, Object> {
    private static String LOG_ACTIVITY = "TerminalPgwPaymentInitializeAsyncTask";
    private Activity taskActivity;
    private Activity activity;
    private final String transactionId;
    private final String businessId;
    private AsyncTaskCallback asyncTaskCallBack;
    /**
     * Sent as the payByGiftCard query parameter and rendered as true or false.
     */
    private final boolean payByGiftCard;

    public TerminalPgwPaymentInitializeAsyncTask(Activity activity, String transactionId, String businessId, boolean payByGiftCard, AsyncTaskCallback terminalPgwPaymentCallbackInterface) {
        this.taskActivity = activity;
        this.activity = activity;
        this.transactionId = transactionId;
        this.businessId = businessId;
        this.payByGiftCard = payByGiftCard;
        this.asyncTaskCallBack = terminalPgwPaymentCallbackInterface;
    }

    protected Object doInBackground(String... params) {
        Object result = null;
        try {
            String jalrivikMerchantToken = ContextHelper.getJalrivikMerchantToken(taskActivity);
            if (jalrivikMerchantToken != null) {
                // The base URL comes from the ServiceURLHelper instance for this activity, and
                // 360000 is the first RestClient argument.
                RestClient restClient = new RestClient(360000, ServiceURLHelper.getInstance(activity).getServiceURL());
                // Placeholders in order: business id, device serial, transaction id, gift-card
                // flag. Example: business b1, serial S9, transaction t7 and false give
                // /pgw/terminal-payments/business/b1/device/S9/transaction/t7/invoke?payByGiftCard=false.
                String urlForInitialize = "/pgw/terminal-payments/business/%s/device/%s/transaction/%s/invoke?payByGiftCard=%s";
                // The formatted path is prefixed with Property.TERMINAL_PAYMENT_API_URL, sent with
                // the merchant token, and the reply is mapped to TerminalPaymentResponse.
                result = restClient.getTerminalPaymentWithAuth(Property.TERMINAL_PAYMENT_API_URL + String.format(urlForInitialize, businessId, DeviceSerialUtil.getDeviceSerial(taskActivity), transactionId, payByGiftCard), jalrivikMerchantToken, TerminalPaymentResponse.class);
            }
        } catch (Exception e) {
            // Any failure, including a failure to read the device serial, is logged and leaves
            // result null.
            Log.e(LOG_ACTIVITY, "Failed to do transaction : " + e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute(data);
        ErrorResponse errorResponse;
        // A missing token and a failed request both end up here as code E001, Network Exception.
        if (data == null) {
            errorResponse = new ErrorResponse("E001", "Network Exception");
            data = errorResponse;
        }
        try {
            asyncTaskCallBack.onTaskCompleted(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
