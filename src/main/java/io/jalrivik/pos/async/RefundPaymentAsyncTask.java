/*
 * Posts a refund request for one purchase of a business and hands the outcome to an
 * AsyncCompleteCallback on the UI thread. doInBackground returns the parsed
 * PurchaseOrderSingleResponse, or null after recording the caught exception in a field.
 * onPostExecute then calls onDataLoaded on success or onError on failure, and calls onComplete in
 * both cases.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.RefundPaymentRequest;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public class RefundPaymentAsyncTask extends AsyncTask<String, Context, Object> {

    private static String TAG = "io.jalrivik.pos.async.RefundPaymentAsyncTask";
    /**
     * This field is written on the background thread and read in onPostExecute, and AsyncTask
     * orders those two steps. Whether it is null, not the returned object, decides which callback
     * runs.
     */
    private Exception exception = null;
    private String businessId;
    private String purchaseId;
    private RefundPaymentRequest refundPaymentRequest;
    private AsyncCompleteCallback asyncCompleteCallback;
    private String jalrivikToken;
    private String apiServiceURL;

    public RefundPaymentAsyncTask(RefundPaymentRequest refundPaymentRequest, String businessId, String apiServiceURL, String purchaseId,String jalrivikToken,AsyncCompleteCallback asyncCompleteCallback) {
        this.refundPaymentRequest = refundPaymentRequest;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.purchaseId = purchaseId;
        this.jalrivikToken = jalrivikToken;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {

        try {

            RestClient client = new RestClient(apiServiceURL);

            // Both ids go into the path, so business "b1" and purchase "p9" give
            // /mgmt/merchants/businesses/b1/purchases/p9/refund.
            return  client.postObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/purchases/%s/refund", businessId,purchaseId),
                    jalrivikToken,
                    refundPaymentRequest, PurchaseOrderSingleResponse.class);



        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            exception = e;
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            exception = e;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            exception = e;
        }

        // This line is reached only after a catch, so a null returned from here always comes with
        // a recorded exception.
        return null;

    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // onDataLoaded can still receive null if the client returned null without throwing.
        if (exception == null) {
            asyncCompleteCallback.onDataLoaded(o);
        } else {
            asyncCompleteCallback.onError(exception);
        }

        // onComplete runs after either branch with the same object, which is null on failure.
        asyncCompleteCallback.onComplete(o);
    }
}
