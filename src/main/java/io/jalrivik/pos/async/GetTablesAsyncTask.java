/*
 * Fetches a business's continuous-ordering tables on a worker thread and passes the result to an
 * AsyncCompleteCallback on the main thread. Errors are caught in doInBackground and kept in a
 * field. onPostExecute uses that field to choose onError or onDataLoaded, and then calls
 * onComplete either way.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.TableOrderingTable;

import java.lang.ref.WeakReference;

public class GetTablesAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "GetTablesAsyncTask";


    /**
     * Held through a WeakReference so that a task still pending does not, by itself, keep the
     * Context reachable.
     */
    private WeakReference<Context> contextRef;
    private Exception exception;
    private String businessId;
    private String jalrivikAccessToken;
    private String apiServiceURL;
    private final AsyncCompleteCallback asyncCompleteCallback;

    public GetTablesAsyncTask(Context context, String businessId, String jalrivikAccessToken, String apiServiceURL, AsyncCompleteCallback asyncCompleteCallback) {
        this.contextRef = new WeakReference<>(context);
        this.businessId = businessId;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.apiServiceURL = apiServiceURL;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object object = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // The reply is requested as TableOrderingTable[], so on success onDataLoaded receives
            // an array typed as Object, which the callback must cast. With businessId "b1" the
            // path is "/mgmt/merchants/businesses/b1/continuous-ordering/tables".
            object = restClient.getObjectWithAuthorization(String.format(
                    "/mgmt/merchants/businesses/%s/continuous-ordering/tables", businessId),
                    jalrivikAccessToken, TableOrderingTable[].class);
        } catch (Exception e) {
            exception = e;
        }

        return object;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(o);
        }
        asyncCompleteCallback.onComplete(o);
    }
}
