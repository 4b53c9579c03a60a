/*
 * Adds, updates or deletes one continuous-ordering table of a business and reports to an
 * AsyncCompleteCallback; the ManageMode given at construction picks the HTTP call. It takes no
 * service URL and instead reads one from ServiceURLHelper through the context held by a weak
 * reference. doInBackground returns the parsed TableOrderingTable or null and stores any
 * exception. onPostExecute calls onError or onDataLoaded, then onComplete.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.CreateTableRequest;
import io.jalrivik.pos.data.model.TableOrderingTable;
import io.jalrivik.pos.util.helper.ServiceURLHelper;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

public class TableOrderingTableManagerAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "TableOrderingTableManagerAsyncTask";
    private final AsyncCompleteCallback asyncCompleteCallback;
    /**
     * The reference is weak so the task does not keep the context alive; it is read once, at the
     * start of doInBackground.
     */
    private WeakReference<Context> contextRef;
    private String businessId;
    /**
     * Only UPDATE and DELETE use this id; ADD posts to the collection path and ignores it.
     */
    private String tableId;
    /**
     * This is the request body for ADD and UPDATE; DELETE sends no body.
     */
    private CreateTableRequest createTableRequest;
    private String jalrivikAccessToken;
    private ManageMode manageMode;
    private Exception exception;

    public TableOrderingTableManagerAsyncTask(Context context, String businessId, String tableId,
                                              CreateTableRequest createTableRequest,
                                              String jalrivikAccessToken, ManageMode manageMode,
                                              AsyncCompleteCallback asyncCompleteCallback) {
        this.contextRef = new WeakReference<>(context);
        this.businessId = businessId;
        this.tableId = tableId;
        this.createTableRequest = createTableRequest;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.manageMode = manageMode;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... strings) {

        Object response = null;

        // get() returns null once the context has been collected, and whichever branch runs passes
        // this same value to ServiceURLHelper.
        Context context = contextRef.get();

        try {
            // A null manageMode makes the switch throw a NullPointerException, which the catch
            // below stores as the exception.
            switch (manageMode) {
                case ADD:
                    // For ADD, business "b1" posts to
                    // /mgmt/merchants/businesses/b1/continuous-ordering/tables.
                    response = new RestClient(ServiceURLHelper.getInstance(context).getServiceURL())
                            .postObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/continuous-ordering/tables", businessId),
                                    jalrivikAccessToken, createTableRequest, TableOrderingTable.class);
                    break;

                case UPDATE:
                    // For UPDATE, business "b1" and table "7" put to
                    // .../businesses/b1/continuous-ordering/tables/7 with the same request body as
                    // ADD.
                    response = new RestClient(ServiceURLHelper.getInstance(context).getServiceURL())
                            .putObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/continuous-ordering/tables/%s",
                                    businessId, tableId), jalrivikAccessToken, createTableRequest,
                                    TableOrderingTable.class);
                    break;

                case DELETE:
                    // DELETE uses the same per-table path as UPDATE but sends no body.
                    response = new RestClient(ServiceURLHelper.getInstance(context).getServiceURL())
                            .deleteObjectWithAuthorization(String.format(
                                    "/mgmt/merchants/businesses/%s/continuous-ordering/tables/%s",
                                    businessId, tableId), jalrivikAccessToken, TableOrderingTable.class);
                    break;

                // This branch is reached only if ManageMode gains a constant not handled above; it
                // stores an error without throwing, so onError fires with a null response.
                default:
                    exception = new InvalidParameterException("Manage Table Mode should be defined.");
                    break;
            }

        } catch (Exception ex) {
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

        // onComplete runs after either branch with the result, which is null on failure.
        asyncCompleteCallback.onComplete(o);

    }

    /**
     * Selects which of the three requests doInBackground sends.
     */
    public enum ManageMode {
        ADD, UPDATE, DELETE
    }
}
