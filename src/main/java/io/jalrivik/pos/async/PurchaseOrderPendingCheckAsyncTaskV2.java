/*
 * Fetches the same pending, ready and accepted order lookup as the older polling task, but leaves
 * all handling to a typed callback. The background step checks for cancellation before the
 * request. onPostExecute sends a PurchaseOrderResponse to onTaskCompleted and anything else,
 * including the null from a failed request, to onError.
 */
package io.jalrivik.pos.async;

import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;

public class PurchaseOrderPendingCheckAsyncTaskV2 extends AsyncTask<String, Void, Object> {

    private static final String TAG = "PurchaseOrderPendingCheckAsyncTaskV2";
    private String jalrivikAccessToken, businessId, apiServiceURL;
    private AsyncTaskCallbackV2<PurchaseOrderResponse> asyncTaskCallback;

    public PurchaseOrderPendingCheckAsyncTaskV2(String businessId, String apiServiceURL, String jalrivikAccessToken, AsyncTaskCallbackV2<PurchaseOrderResponse> asyncTaskCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.asyncTaskCallback = asyncTaskCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.i(TAG, "Initializing purchase order pending check API task");
    }

    @Override
    protected Object doInBackground(String... strings) {
        String purchaseOrderStatuses = PurchaseOrderStatus.OrderStatus.PENDING + "," + PurchaseOrderStatus.OrderStatus.READY + "," + PurchaseOrderStatus.OrderStatus.ACCEPTED;

        try {
            String url = String.format("/mgmt/merchants/businesses/%s/purchases/lookup/start/0/limit/750?purchaseStatuses=%s", businessId, purchaseOrderStatuses);

            // Skips the network call if cancel was requested before this point; a cancelled
            // AsyncTask gets onCancelled instead of onPostExecute, so the callback is then never
            // invoked.
            if (this.isCancelled()) {
                return null;
            }

            return new RestClient(apiServiceURL).getObjectWithAuthorization(url, jalrivikAccessToken, PurchaseOrderResponse.class);

        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex.fillInStackTrace());
        }

        return null;

    }

    @Override
    protected void onPostExecute(Object response) {

        Log.i(TAG, "Completed purchase order pending check API task");

        try {
            if (response instanceof PurchaseOrderResponse) {
                asyncTaskCallback.onTaskCompleted((PurchaseOrderResponse) response);
            } else {
                // Casting null succeeds, so onError receives null when the request threw in
                // doInBackground.
                asyncTaskCallback.onError((ErrorResponse) response);
            }
        } finally {
            // The reference is cleared after the single delivery so this task no longer holds on
            // to the caller's callback.
            asyncTaskCallback = null;
        }
    }
}
