/*
 * Submits a cash-out by POSTing a CashOutRequest to the business's cashout resource, the same path
 * the balance task reads with GET. The work runs on a background thread and the CashOutResponse
 * goes to an AsyncCompleteCallback. The token, business id and service URL are resolved from the
 * Context at run time, not at construction. Errors are stored, logged and returned as null.
 * onPostExecute then calls onError or onDataLoaded, followed by onComplete.
 */
package io.jalrivik.pos.async.tipping;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.request.CashOutRequest;
import io.jalrivik.pos.data.response.CashOutResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;

public class TippingCashOutAsyncTask extends AsyncTask<String, Context, Object> {

    /**
     * Uses the fully qualified class name as the log tag, unlike the simple names used by the
     * other tasks.
     */
    private static final String TAG = TippingCashOutAsyncTask.class.getName();
    private Exception exception = null;
    private AsyncCompleteCallback asyncCompleteCallback;
    private CashOutRequest cashOutRequest;
    private Context ctx;

    public TippingCashOutAsyncTask(AsyncCompleteCallback asyncCompleteCallback,
                                   CashOutRequest cashOutRequest,
                                   Context context) {
        super();
        this.asyncCompleteCallback = asyncCompleteCallback;
        // Held by reference until doInBackground runs, so changes made to the object before then
        // are what gets sent.
        this.cashOutRequest = cashOutRequest;
        this.ctx = context;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            String jalrivikMerchantToken = ContextHelper.getJalrivikMerchantToken(this.ctx);
            String businessId = ContextHelper.getBusinessInfo(this.ctx).getId();
            String resource = String.format("/mgmt/merchants/businesses/%s/cashout", businessId);
            RestClient restClient = new RestClient(ServiceURLHelper.getInstance(ctx).getServiceURL());
            // The request object becomes the body and the reply is read as CashOutResponse.
            return restClient.postObjectWithAuthorization(resource, jalrivikMerchantToken,
                    cashOutRequest, CashOutResponse.class);
        } catch (Exception e) {
            this.exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (this.exception != null) {
            this.asyncCompleteCallback.onError(this.exception);
        } else {
            this.asyncCompleteCallback.onDataLoaded(result);
        }
        // Called after either branch, with null when the POST failed.
        this.asyncCompleteCallback.onComplete(result);
    }
}
