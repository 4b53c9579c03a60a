/*
 * Fetches the app setup fee price table from a fixed remote JSON document on a background thread.
 * It then reports either the parsed CountrySpecificAppCreationPrices object or the caught
 * exception to an AsyncCompleteCallback on the UI thread. doInBackground records any failure in a
 * field, and onPostExecute reads that field to choose between onError and onDataLoaded.
 */
package io.jalrivik.pos.async.onboarding;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.onboarding.CountrySpecificAppCreationPrices;

/**
 * A back-end call to get the price structure on app creation for a given country
 */
public class CountrySpecificAppCreationPricePlanAsyncTask extends AsyncTask<String, Context, Object> {
    /**
     * The String representation of the class
     */
    private static final String TAG = CountrySpecificAppCreationPricePlanAsyncTask.class.getSimpleName();

    private AsyncCompleteCallback asyncCompleteCallback;
    private String apiServiceURL;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes writes from
     * doInBackground visible there.
     */
    private Exception exception = null;

    public CountrySpecificAppCreationPricePlanAsyncTask(final AsyncCompleteCallback asyncCompleteCallback,
                                                        final String apiServiceURL) {
        this.asyncCompleteCallback = asyncCompleteCallback;
        this.apiServiceURL = apiServiceURL;
    }

    @Override
    protected Object doInBackground(String... voids) {
        Object remoteResponse = null;
        try {
            String jalrivikPlansURL = "https://services.vendor.example/misc/info/app-setup-fee-pricing.json";

            RestClient restClient = new RestClient(apiServiceURL);
            // String.format with no arguments returns the text unchanged, since it holds no format
            // specifiers.
            remoteResponse = restClient.getNonJalrivikObject(String.format(jalrivikPlansURL),
                    CountrySpecificAppCreationPrices.class);


        } catch (Exception e) {
            exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return remoteResponse;
    }

    @Override
    protected void onPostExecute(Object remoteResponse) {
        super.onPostExecute(remoteResponse);
        // A failure always goes to onError. onDataLoaded is reached only when the request
        // completed without throwing, and it then receives the parsed object.
        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(remoteResponse);
        }
    }
}
