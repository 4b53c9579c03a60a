/*
 * Sends an authorized DELETE for one table order under a business's continuous ordering and
 * reports the result to an AsyncCompleteCallback. doInBackground returns the parsed TableOrder or
 * null and stores any thrown exception. onPostExecute routes to onError or onDataLoaded, then
 * calls onComplete.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.TableOrder;

import java.lang.ref.WeakReference;

public class RemovePasscodeAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "RemovePasscodeAsyncTask";

    private final AsyncCompleteCallback asyncCompleteCallback;
    /**
     * The context is held weakly, and no method here reads it.
     */
    private WeakReference<Context> contextRef;
    private TableOrder tableOrder;
    private String businessId;
    private String jalrivikAccessToken;
    private String apiServiceURL;
    private Exception exception;

    public RemovePasscodeAsyncTask(Context context, TableOrder tableOrder, String businessId,
                                   String jalrivikAccessToken, String apiServiceURL,
                                   AsyncCompleteCallback asyncCompleteCallback) {
        this.contextRef = new WeakReference<>(context);
        this.tableOrder = tableOrder;
        this.businessId = businessId;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.apiServiceURL = apiServiceURL;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... strings) {
        Object response = null;
        try {
            RestClient client = new RestClient(apiServiceURL);

            // The order id comes from the TableOrder given at construction, so business "b1" and
            // order "t5" give .../businesses/b1/continuous-ordering/table-order/t5/remove; the
            // reply body is parsed as a TableOrder.
            response = client.deleteObjectWithAuthorization(
                    String.format("/mgmt/merchants/businesses/%s/continuous-ordering/table-order/%s/remove",
                            businessId, tableOrder.getTableOrderId()),
                    jalrivikAccessToken,
                    TableOrder.class);
        } catch (Exception ex) {
            // Every exception type is caught here without logging, so the callback's onError is
            // the only place a failure shows up.
            exception = ex;
        }

        return response;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(o);
        }

        // onComplete is called after either branch with the result, which is null on failure.
        asyncCompleteCallback.onComplete(o);
    }


}
