/*
 * Sends an edited PromoPlan to the promo update endpoint on a worker thread and reports back
 * through an AsyncCompleteCallback. doInBackground stores a thrown exception in a field rather
 * than rethrowing it. onPostExecute runs on the main thread after doInBackground has finished, so
 * it can read that field safely, and it picks onError or onDataLoaded before calling onComplete on
 * every path.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.PromoPlan;

public class EditPromoPlanAsyncTask extends AsyncTask<String, Context, Object> {

    private String businessId;
    private String apiServiceURL;
    private String merchantToken;
    private PromoPlan promoPlan;
    private final AsyncCompleteCallback asyncCompleteCallback;
    /**
     * Null unless the request threw; once set, onDataLoaded is skipped for this run.
     */
    private Exception exception;

    public EditPromoPlanAsyncTask(String businessId, String apiServiceURL,
                                               String merchantToken, PromoPlan promoPlan,
                                               AsyncCompleteCallback asyncCompleteCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.merchantToken = merchantToken;
        this.promoPlan = promoPlan;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object object = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // With businessId "b42" the path is "/mgmt/merchants/businesses/b42/promo/update". The
            // whole PromoPlan is sent as the body, and the reply is read back as a PromoPlan.
            object = restClient.postObjectWithAuthorization(String.format(
                    "/mgmt/merchants/businesses/%s/promo/update", businessId),
                    merchantToken, promoPlan, PromoPlan.class);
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
