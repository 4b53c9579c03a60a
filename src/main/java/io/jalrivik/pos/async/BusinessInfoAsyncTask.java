/*
 * Fetches a business's details from the merchant management API on a background thread. It reports
 * either the caught exception or the returned object to an AsyncCompleteCallback on the UI thread.
 * One constructor takes a Business and uses Property.API_BASE_URL. The other takes an explicit
 * base URL and business id.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.util.Property;

public class BusinessInfoAsyncTask extends AsyncTask<String, Context, Object> {

    private final String businessId;
    private final String accessToken;
    /**
     * Written by doInBackground and read by onPostExecute. AsyncTask runs these two in that order,
     * so the value is seen on the UI thread.
     */
    private Exception mException;
    private final AsyncCompleteCallback mCallback;
    private String apiBaseUrl = Property.API_BASE_URL;

    public BusinessInfoAsyncTask(Business business, String accessToken, AsyncCompleteCallback ctxt) {
        businessId = business.getId();
        this.accessToken = accessToken;
        this.mCallback = ctxt;
    }

    public BusinessInfoAsyncTask(String apiBaseUrl, String businessId, String accessToken, AsyncCompleteCallback ctxt) {
        this.apiBaseUrl = apiBaseUrl;
        this.businessId = businessId;
        this.accessToken = accessToken;
        this.mCallback = ctxt;
    }

    @Override
    protected Object doInBackground(String... strings) {
        Object response = null;
        try {
            RestClient restClient = new RestClient(apiBaseUrl);
            String url = "/mgmt/merchants/businesses/%s";
            // For business "b1", the request path is /mgmt/merchants/businesses/b1.
            url = String.format(url, businessId);
            response = restClient.getObjectWithAuthorization(url, accessToken, BusinessDetail.class);
        } catch (Exception e) {
            mException = e;
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object results) {
        super.onPostExecute(results);
        // An exception takes precedence over any result. Otherwise onDataLoaded receives the
        // untyped client result, which the callback must check before casting.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(results);
        }
    }
}
