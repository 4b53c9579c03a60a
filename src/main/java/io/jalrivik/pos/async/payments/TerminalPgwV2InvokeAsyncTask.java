/*
 * Invokes one terminal payment transaction on the payment service in the background and passes the
 * outcome to a callback on the UI thread. doInBackground reads the merchant token and builds a URL
 * from the business id, this device's serial and the transaction id, then fetches a
 * TerminalPaymentResponse. A missing token or any exception leaves the result null. onPostExecute
 * replaces null with an ErrorResponse, so the callback always receives a non-null object.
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

public class TerminalPgwV2InvokeAsyncTask extends AsyncTask<String, Activity, Object> {

    private static String LOG_ACTIVITY = TerminalPgwPaymentInitializeAsyncTask.class.getSimpleName();

    /**
     * Holds the same reference as taskActivity: the device serial is read through this field,
     * while the token and service URL are read through taskActivity.
     */
    private Activity activity;
    private AsyncTaskCallback asyncTaskCallBack;
    private final String transactionId;
    private final String businessId;
    private Activity taskActivity;

    public TerminalPgwV2InvokeAsyncTask(Activity activity, final String transactionId, final String businessId, AsyncTaskCallback asyncTaskCallBack) {
        this.activity = activity;
        this.taskActivity = activity;
        this.transactionId = transactionId;
        this.businessId = businessId;
        this.asyncTaskCallBack = asyncTaskCallBack;
    }

    @Override
    protected Object doInBackground(String... params) {

        Object object = null;
        try {

            final String token = ContextHelper.getJalrivikMerchantToken(taskActivity);
            // Without a stored merchant token no request is sent and the task returns null, which
            // onPostExecute then reports as a network error.
            if (token != null) {
                final RestClient client = new RestClient(360000, ServiceURLHelper.getInstance(taskActivity).getServiceURL());
                // For business "b1", device serial "SN9" and transaction "t7" the path becomes
                // TERMINAL_PAYMENT_API_URL followed by
                // "/pgw/terminal-payments/v1/business/b1/device/SN9/transaction/t7/invoke/bm".
                String url = Property.TERMINAL_PAYMENT_API_URL + String.format("/pgw/terminal-payments/v1/business/%s/device/%s/transaction/%s/invoke/bm", businessId, DeviceSerialUtil.getDeviceSerial(activity), transactionId);
                object = client.getTerminalPaymentWithAuth(url, token, TerminalPaymentResponse.class);
            }
        } catch (Exception e) {
            // The exception is only logged, so object stays null and the caller cannot tell this
            // case apart from a missing token.
            Log.e(LOG_ACTIVITY, "Failed to do transaction : " + e.getMessage());
        }
        return object;
    }


    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A null result covers both a missing token and a failed request, and both reach the
        // callback as the same "E001" error.
        if (result == null) {
            result = new ErrorResponse("E001", "Network Exception");
        }
        try {
            this.asyncTaskCallBack.onTaskCompleted(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
