/*
 * Fetches one business's tax list from the REST service off the main thread and reports the
 * outcome through an AsyncCompleteCallback. doInBackground builds the taxes path from the business
 * id given to the constructor and sends it with the merchant token. It keeps any exception in a
 * field instead of throwing it. onPostExecute runs on the UI thread and uses that field to choose
 * between onError and onDataLoaded before calling onComplete.
 */
package io.jalrivik.pos.async.taxes;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.TaxItemResponse;

import java.util.List;

public class GetTaxesAsyncTask extends AsyncTask<String, Context, Object> {

    private final AsyncCompleteCallback asyncCompleteCallback;
    private Exception exception;
    private String businessId;
    private String merchantToken;

    public GetTaxesAsyncTask(String businessId, String merchantToken, AsyncCompleteCallback asyncCompleteCallback) {
        super();
        this.businessId = businessId;
        this.merchantToken = merchantToken;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            RestClient restClient = new RestClient();
            // The empty anonymous TypeToken subclass keeps the generic List<TaxItemResponse> type,
            // which erasure would otherwise drop, so the response can be read as that list.
            return restClient.getArrayWithAuthorization(String.format("/mgmt/merchants/businesses/%s/taxes", this.businessId), this.merchantToken, new TypeToken<List<TaxItemResponse>>() {
            }.getType());
        } catch (Exception e) {
            // Stored for onPostExecute, which checks this field rather than the result to detect
            // failure.
            this.exception = e;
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
        // Runs after either branch; on failure it receives the null returned above.
        this.asyncCompleteCallback.onComplete(result);
    }

}
