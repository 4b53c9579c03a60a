/*
 * Changes one purchase order's status on the server and reports back through
 * AsyncCompleteCallback. doInBackground wraps the new status in a single-entry patch array that
 * replaces /purchaseStatus, then sends it as an authorized PUT to the order's management path. On
 * failure the exception is kept in mException and null is returned. onPostExecute then calls
 * onError or onDataLoaded on the UI thread, and always calls onComplete last.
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

@Deprecated
public class ChangeOrderStatusAsyncTask extends AsyncTask<String, Context, Object> {

    public static final String TAG = ChangeOrderStatusAsyncTask.class.getSimpleName();

    private String jalrivikToken;
    private String orderId;
    private String statusToChange;
    private String businessId;
    private String apiBaseUrl;
    private final AsyncCompleteCallback mCallback;
    private Exception mException;

    public ChangeOrderStatusAsyncTask(String statusToChange, String jalrivikToken, String orderId,
                                      String businessId, String apiBaseUrl, AsyncCompleteCallback callback) {
        this.jalrivikToken = jalrivikToken;
        this.statusToChange = statusToChange;
        this.apiBaseUrl = apiBaseUrl;
        this.mCallback = callback;
        this.orderId = orderId;
        this.businessId = businessId;
    }

    @Override
    protected Object doInBackground(String... params) {

        // The body follows the JSON Patch form with one operation. For example, status "READY"
        // becomes the op "replace" at path "/purchaseStatus" with value "READY".
        PatchItemEntry p = new PatchItemEntry();
        p.setValue(statusToChange);
        p.setOp("replace");
        p.setPath("/purchaseStatus");
        PatchItemEntry[] body = new PatchItemEntry[]{p};

        try {
            return new RestClient(apiBaseUrl)
                    .putObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/purchases/%s",
                            businessId, orderId), jalrivikToken, body,
                            PurchaseOrderUpdateResponse.class);
        } catch (RestException re) {
            // mException is read later in onPostExecute; AsyncTask makes writes done in
            // doInBackground visible there.
            mException = re;

            Log.d(TAG, re.getMessage(), re.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            mException = e;

            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (Exception e) {
            mException = e;

            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // The branch is chosen by mException, not by the result. onComplete runs in both cases and
        // receives null after a failure.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(result);
        }

        mCallback.onComplete(result);
    }
}
