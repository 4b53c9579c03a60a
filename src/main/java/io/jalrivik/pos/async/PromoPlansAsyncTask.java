/*
 * Loads a business's promo plans using the merchant token on a background thread and reports
 * through the callback. Any exception is stored in a field. onPostExecute uses that field to
 * choose onError or onDataLoaded, then always calls onComplete.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.PromoPlansResponse;

public class PromoPlansAsyncTask extends AsyncTask<String, Context, Object> {

    private final AsyncCompleteCallback asyncCompleteCallback;
    private Exception exception;
    private String businessId;
    private String apiServiceURL;
    private String merchantToken;

    public PromoPlansAsyncTask(String businessId, String apiServiceURL, String merchantToken, AsyncCompleteCallback asyncCompleteCallback) {

        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.merchantToken = merchantToken;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {

        Object response = null;

        try {

            // For example, businessId "b1" gives "/mgmt/merchants/businesses/b1/promo/", including
            // the trailing slash. The reply is parsed as a PromoPlansResponse.
            response = new RestClient(apiServiceURL)
                    .getObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/promo/", businessId), merchantToken, PromoPlansResponse.class);

        } catch (Exception Exc) {
            exception = Exc;
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);

        // The branch is chosen by the stored exception, not by whether the response is null.
        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(obj);
        }
        // This is called after either outcome. It receives null when the request threw.
        asyncCompleteCallback.onComplete(obj);
    }
}
