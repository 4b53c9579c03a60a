/*
 * Asks the server to check a line-item refund for one purchase, without blocking the main thread,
 * and reports through an AsyncCompleteCallback. doInBackground returns the ItemRefundCheckResponse
 * straight from the try block. A failure is logged at debug level and stored in the exception
 * field, and the method then returns null. onPostExecute calls onDataLoaded when no exception was
 * stored and onError otherwise, then calls onComplete in both cases.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.ItemRefundRequest;
import io.jalrivik.pos.data.response.ItemRefundCheckResponse;

public class ItemRefundCheckAsyncTask extends AsyncTask<String, Context, Object> {

    private static String TAG = ItemRefundCheckAsyncTask.class.getName();
    private ItemRefundRequest itemRefundRequest;
    private String businessId;
    private String apiServiceURL;
    private String purchaseId;
    private String jalrivikToken;
    private AsyncCompleteCallback asyncCompleteCallback;
    /**
     * Starts as null; any exception caught in doInBackground replaces it. The field is read in
     * onPostExecute, after the background work has finished.
     */
    private Exception exception = null;

    public ItemRefundCheckAsyncTask(ItemRefundRequest itemRefundRequest, String businessId,
                                    String apiServiceURL, String purchaseId, String jalrivikToken,
                                    AsyncCompleteCallback asyncCompleteCallback) {
        this.itemRefundRequest = itemRefundRequest;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.purchaseId = purchaseId;
        this.jalrivikToken = jalrivikToken;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            RestClient itemRefundCheckRequest = new RestClient(apiServiceURL);
            // With businessId "b1" and purchaseId "p9" the path is
            // "/mgmt/merchants/businesses/b1/purchases/p9/refund/line-item/check". A successful
            // return leaves the exception field null.
            return itemRefundCheckRequest.postObjectWithAuthorization(String.format(
                    "/mgmt/merchants/businesses/%s/purchases/%s/refund/line-item/check",
                    businessId, purchaseId), jalrivikToken,
                    itemRefundRequest, ItemRefundCheckResponse.class);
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
        // Reached only after one of the catch blocks has stored an exception, so a null result
        // here always comes with an error.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (exception == null) {
            asyncCompleteCallback.onDataLoaded(o);
        } else {
            asyncCompleteCallback.onError(exception);
        }

        asyncCompleteCallback.onComplete(o);
    }
}
