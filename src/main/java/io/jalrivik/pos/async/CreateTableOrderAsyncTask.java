/*
 * Creates an order on one table for continuous ordering. doInBackground posts the
 * CreateTableOrderRequest with the access token to the table's create-table-order path under the
 * business and parses the reply as a TableOrder. Any exception is stored and the response stays
 * null. onPostExecute then calls onError or onDataLoaded on the UI thread, and onComplete last
 * with the same value.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.CreateTableOrderRequest;
import io.jalrivik.pos.data.model.TableOrder;

import java.lang.ref.WeakReference;

public class CreateTableOrderAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = CreateTableOrderAsyncTask.class.getSimpleName();

    private String businessId;
    private String tableId;
    private String apiServiceURL;
    private String jalrivikAccessToken;
    private CreateTableOrderRequest createTableOrderRequest;
    private final AsyncCompleteCallback asyncCompleteCallback;
    private Exception exception;
    private WeakReference<Context> contextRef;

    public CreateTableOrderAsyncTask(Context context, String businessId, String apiServiceURL,
                                     String tableId,
                                     CreateTableOrderRequest createTableOrderRequest,
                                     String jalrivikAccessToken,
                                     AsyncCompleteCallback asyncCompleteCallback) {
        this.contextRef = new WeakReference<>(context);
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.tableId = tableId;
        this.createTableOrderRequest = createTableOrderRequest;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object response = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // For businessId "b1" and tableId "t4", the path is
            // "/mgmt/merchants/businesses/b1/continuous-ordering/tables/t4/create-table-order".
            response = restClient.postObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/continuous-ordering/tables/%s/create-table-order",
                    businessId, tableId), jalrivikAccessToken, createTableOrderRequest, TableOrder.class);
        } catch (Exception e) {
            // The exception is captured rather than thrown so it can be delivered to the callback
            // on the UI thread instead of failing the background worker.
            exception = e;
        }

        return response;
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);
        // Exactly one of onError or onDataLoaded runs before onComplete; after a failure,
        // onComplete receives null.
        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(response);
        }
        asyncCompleteCallback.onComplete(response);
    }
}
