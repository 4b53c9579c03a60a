/*
 * Fetches a business's purchase orders filtered by status, using a URL template that
 * ApiUrlResolveHelper resolves from a Context. The Context is held only weakly. If it has been
 * collected before the background step, no request is made and the result is null. onPostExecute
 * then sends each outcome to the typed callback according to the result's runtime type.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.util.helper.ApiUrlResolveHelper;

import java.lang.ref.WeakReference;

public class PurchaseOrderAsyncTaskV2 extends AsyncTask<String, Context, Object> {

    private static final String TAG = PurchaseOrderAsyncTaskV2.class.getSimpleName();
    /**
     * A weak reference means a pending task does not keep the Context alive.
     */
    private WeakReference<Context> contextRef;
    private AsyncTaskCallbackV2<PurchaseOrderResponse> asyncCompleteCallback;
    private String businessId, apiServiceURL, orderStatus, jalrivikAccessToken;
    private Exception exception;

    public PurchaseOrderAsyncTaskV2(Context context, String businessId, String apiServiceURL, String orderStatus, String jalrivikAccessToken, AsyncTaskCallbackV2<PurchaseOrderResponse> asyncTaskCallback) {
        this.contextRef = new WeakReference<>(context);
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.asyncCompleteCallback = asyncTaskCallback;
        // orderStatus must not be null, since equals is called on it. "REJECTED" is widened to
        // "REJECTED,VOID" so that both statuses are requested, and any other status is passed
        // through unchanged.
        if (orderStatus.equals("REJECTED")) {
            this.orderStatus = "REJECTED,VOID";
        } else {
            this.orderStatus = orderStatus;
        }
    }

    @Override
    protected Object doInBackground(String... strings) {
        Object response = null;
        try {
            Context context = contextRef.get();
            if (context != null) {
                ApiUrlResolveHelper helper = new ApiUrlResolveHelper();
                String purchaseOrderUrl = helper.getPurchaseHistoryUrl(context);
                // businessId fills the template's first %s and orderStatus the second, so a
                // REJECTED request carries "REJECTED,VOID".
                response = new RestClient(apiServiceURL).getObjectWithAuthorization(String.format(purchaseOrderUrl, businessId, orderStatus), jalrivikAccessToken, PurchaseOrderResponse.class);
            }
        } catch (Exception exc) {
            Log.d(TAG, exc.getMessage(), exc.fillInStackTrace());
            exception = exc;
        }
        return response;
    }


    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        if (object instanceof PurchaseOrderResponse) {
            asyncCompleteCallback.onTaskCompleted((PurchaseOrderResponse) object);
        } else if (object instanceof ErrorResponse) {
            asyncCompleteCallback.onError((ErrorResponse) object);
        } else {
            // A null result, caused either by an exception or by a collected Context, becomes an
            // ErrorResponse. With no stored exception its message is "Unknown error".
            String errorMessage = exception != null ? exception.getMessage() : "Unknown error";
            asyncCompleteCallback.onError(new ErrorResponse(errorMessage));
        }
    }
}
