/*
 * Creates a promotion plan for a business. doInBackground posts the PromoPlan with the merchant
 * token to /mgmt/merchants/businesses/{businessId}/promo/create and returns the server's reply
 * parsed as a PromoPlan. A thrown exception leaves the response null and is saved in exception.
 * onPostExecute calls onError or onDataLoaded on the UI thread, and always calls onComplete
 * afterwards.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.PromoPlan;

public class CreatePromoPlanAsyncTask extends AsyncTask<String, Context, Object> {

    private String businessId;
    private String apiServiceURL;
    private final AsyncCompleteCallback asyncCompleteCallback;
    private Exception exception;
    private PromoPlan promoPlan;
    private String merchantToken;

    public CreatePromoPlanAsyncTask(String businessId, String apiServiceURL, String merchantToken,
                                    PromoPlan promoPlan,
                                    AsyncCompleteCallback asyncCompleteCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.merchantToken = merchantToken;
        this.promoPlan = promoPlan;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object response = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // The same PromoPlan type is used for the request body and for parsing the reply. For
            // businessId "b1", the path is "/mgmt/merchants/businesses/b1/promo/create".
            response = restClient.postObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/promo/create",
                    businessId), merchantToken, promoPlan, PromoPlan.class);
        } catch (Exception e) {
            exception = e;
        }

        return response;
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);
        // The outcome is chosen by the stored exception, so a null reply without an exception
        // still goes to onDataLoaded.
        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(response);
        }
        asyncCompleteCallback.onComplete(response);
    }
}
