/*
 * Sends a set of PatchItemEntry changes for one purchase on a worker thread and reads the reply as
 * a PurchaseOrderUpdateResponse. Any failure is stored in the exception field before it is logged,
 * and doInBackground then returns null. On the main thread, onPostExecute calls onDataLoaded when
 * no exception was stored, or onError otherwise. It then calls onComplete with the same object on
 * both paths.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;

public class OrderNoteAsyncTask extends AsyncTask<String, Context, Object> {

    public static final String TAG = OrderNoteAsyncTask.class.getName();
    private String businessId;
    private String apiServiceURL;
    /**
     * Sent as the whole request body in array form. The task does not check it, so null or empty
     * input reaches RestClient unchanged.
     */
    private PatchItemEntry[] patchItemEntries;
    private String purchaseId;
    private String jalrivikToken;
    private AsyncCompleteCallback asyncTaskCallback;
    /**
     * Starts null; set by any catch block in doInBackground and read once in onPostExecute.
     */
    private Exception exception = null;

    public OrderNoteAsyncTask(String businessId, String apiServiceURL,
                              PatchItemEntry[] patchItemEntries, String purchaseId,
                              String jalrivikToken,
                              AsyncCompleteCallback asyncCompleteCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.patchItemEntries = patchItemEntries;
        this.purchaseId = purchaseId;
        this.jalrivikToken = jalrivikToken;
        this.asyncTaskCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... strings) {
        try {
            RestClient changeTopicAsyncTaskRestClient = new RestClient(apiServiceURL);
            // With businessId "b1" and purchaseId "p4" the path is
            // "/mgmt/merchants/businesses/b1/purchases/p4". The entries go to the purchase itself
            // rather than a sub-resource.
            return  changeTopicAsyncTaskRestClient.putObjectWithAuthorization(
                    String.format("/mgmt/merchants/businesses/%s/purchases/%s",
                            businessId, purchaseId), jalrivikToken,
                    patchItemEntries, PurchaseOrderUpdateResponse.class);
        } catch (RestException e) {
            this.exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            this.exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (Exception e) {
            this.exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        if (exception == null) {
            this.asyncTaskCallback.onDataLoaded(object);
        } else {
            this.asyncTaskCallback.onError(exception);
        }
        // Runs after the success or error branch, so it fires once per execution.
        this.asyncTaskCallback.onComplete(object);
    }
}
