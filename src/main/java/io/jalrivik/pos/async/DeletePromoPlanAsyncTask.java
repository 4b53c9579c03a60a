/*
 * Runs a promo-plan removal request off the main thread and reports the outcome to an
 * AsyncCompleteCallback. The constructor stores the business id, base URL, merchant token and
 * request body. doInBackground builds a RestClient for the base URL and posts the body, storing
 * any exception in a field instead of letting it escape the worker thread. onPostExecute reads
 * that field on the main thread and calls either onError or onDataLoaded, then calls onComplete in
 * both cases.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.request.PromoDeleteRequest;

public class DeletePromoPlanAsyncTask extends AsyncTask<String, Context, Object> {

    private String businessId;
    private String apiServiceURL;
    private String merchantToken;
    private PromoDeleteRequest promoDeleteRequest;
    private final AsyncCompleteCallback asyncCompleteCallback;
    /**
     * Written only by doInBackground when the call throws; a non-null value sends onPostExecute
     * down the error branch, where the result passed on is null.
     */
    private Exception exception;

    public DeletePromoPlanAsyncTask(String businessId, String apiServiceURL, String
            merchantToken, PromoDeleteRequest
            promoDeleteRequest, AsyncCompleteCallback asyncCompleteCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.merchantToken = merchantToken;
        this.promoDeleteRequest = promoDeleteRequest;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object object = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // With businessId "b7" the path becomes "/mgmt/merchants/businesses/b7/promo/remove".
            object = restClient.postObjectWithAuthorization(String.format(
                    "/mgmt/merchants/businesses/%s/promo/remove", businessId),
                    merchantToken, promoDeleteRequest, PromoPlan.class);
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
