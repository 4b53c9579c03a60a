/*
 * Records a payment against an existing purchase on a worker thread and passes the reply to an
 * AsyncTaskCompleteListener. The purchase is identified by the transaction id of the
 * PurchaseOrderSingleResponse given to the constructor. Any failure is only logged, and the
 * listener is then handed null. No separate error callback exists, so a null argument is the only
 * sign of failure.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncTaskCompleteListener;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.request.MarkPaymentRequest;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public class MarkPaymentAsyncTask extends AsyncTask<String, Context, Object> {

    private String TAG = MarkPaymentAsyncTask.class.getSimpleName();
    private MarkPaymentRequest markPaymentRequest;
    private String jalrivikToken;
    private String businessId;
    private String apiServiceURL;
    /**
     * Package-private. The worker thread reads its transaction id, so setting it to null makes the
     * call fail inside the try block, and the listener receives null.
     */
    PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private AsyncTaskCompleteListener<Object> onMarkMarkPaymentCompleteCallback;

    public MarkPaymentAsyncTask(PurchaseOrderSingleResponse purchaseOrderSingleResponse,
                                MarkPaymentRequest markPaymentRequest, String jalrivikToken,
                                String businessId, String apiServiceURL,
                                AsyncTaskCompleteListener<Object> onMarkMarkPaymentCompleteCallback) {
        this.markPaymentRequest = markPaymentRequest;
        this.jalrivikToken = jalrivikToken;
        this.businessId = businessId;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.apiServiceURL = apiServiceURL;
        this.onMarkMarkPaymentCompleteCallback = onMarkMarkPaymentCompleteCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            // The local name shadows the field markPaymentRequest, which is why the request body
            // further down must be written as this.markPaymentRequest.
            RestClient markPaymentRequest = new RestClient(this.apiServiceURL);
            return markPaymentRequest.putObjectWithAuthorization(
                    String.format("/mgmt/merchants/businesses/%s/purchases/%s/payment",
                            businessId, purchaseOrderSingleResponse.getTransactionId()),
                    jalrivikToken, this.markPaymentRequest,
                    PurchaseOrderSingleResponse.class);
        } catch (Exception e) {
            // The exception is logged but not stored, and the method falls through to return null.
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Receives either the response or null. A failed call and a successful call that returned
        // null look the same here.
        onMarkMarkPaymentCompleteCallback.onTaskComplete(o);
    }
}
