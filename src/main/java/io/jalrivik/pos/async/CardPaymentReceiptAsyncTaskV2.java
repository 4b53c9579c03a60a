/*
 * Loads the receipt for one card-payment transaction in the background and hands it to a typed
 * callback. doInBackground builds the path from TERMINAL_PAYMENT_API_URL plus the business and
 * receipt ids, then calls the authorized terminal-payment GET. Any exception becomes an
 * ErrorResponse carrying its message. On the UI thread, onPostExecute routes a ReceiptResponse to
 * onTaskCompleted and every other result to onError, so the callback gets exactly one call.
 */
package io.jalrivik.pos.async;

import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.ReceiptResponse;
import io.jalrivik.pos.util.Property;

public class CardPaymentReceiptAsyncTaskV2 extends AsyncTask<Void, Void, Object> {
    private static final String TAG = "DailySalesAsyncTask";

    private AsyncTaskCallbackV2<ReceiptResponse> asyncCompleteCallback;
    private String businessId;
    private String receiptId;
    private String jalrivikAccessToken;
    private String apiBaseUrl;


    public CardPaymentReceiptAsyncTaskV2(String businessId, String receiptId, String jalrivikAccessToken,
                                         String apiBaseUrl,
                                         AsyncTaskCallbackV2<ReceiptResponse> asyncCompleteCallback) {
        this.businessId = businessId;
        this.receiptId = receiptId;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.apiBaseUrl = apiBaseUrl;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        try {
            // For businessId "b1" and receiptId "r9", the requested path is
            // TERMINAL_PAYMENT_API_URL followed by
            // "/pgw/api/v1/business/b1/transaction/r9/receipt".
            return new RestClient(apiBaseUrl)
                    .getTerminalPaymentWithAuth(Property.TERMINAL_PAYMENT_API_URL + String
                            .format("/pgw/api/v1/business/%s/transaction/%s/receipt", businessId, receiptId),
                            jalrivikAccessToken, ReceiptResponse.class);
        } catch (Exception e) {
            Log.w(TAG, "Failed to obtain receipt details for " + receiptId, e);
            return new ErrorResponse(e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        if (result instanceof ReceiptResponse) {
            asyncCompleteCallback.onTaskCompleted((ReceiptResponse) result);
        } else if (result instanceof ErrorResponse) {
            asyncCompleteCallback.onError((ErrorResponse) result);
        } else {
            asyncCompleteCallback.onError(ErrorResponse.unexpected("Failed to obtain card payment" +
                    " details for transactionId: " + receiptId));
        }
    }
}
