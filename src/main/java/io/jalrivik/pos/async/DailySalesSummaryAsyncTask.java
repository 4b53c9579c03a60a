/*
 * Loads a business's purchases for a date range, with their payments included, for a daily sales
 * summary. doInBackground builds a lookup path fixed at start 0 and limit 10000, appends status,
 * date and includePayments query parameters, and sends an authorized GET whose reply is parsed as
 * a PurchaseOrderResponse. Any exception is logged and stored, and null is returned. onPostExecute
 * then calls onDataLoaded, logging the result, or onError; it calls onComplete last in both cases.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;

public class DailySalesSummaryAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "DailySalesAsyncTask";

    private Activity activity;
    private String businessId;
    private String apiServiceURL;
    private String orderStatus;
    private String startDate;
    private String endDate;
    private String jalrivikAccessToken;
    private Exception exception;
    private AsyncCompleteCallback asyncCompleteCallback;

    public DailySalesSummaryAsyncTask(Activity activity, String businessId, String apiServiceURL,
                                      String purchaseStatuses, String startDate, String endDate,
                                      String jalrivikAccessToken,
                                      AsyncCompleteCallback asyncCompleteCallback) {
        this.activity = activity;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.orderStatus = purchaseStatuses;
        this.startDate = startDate;
        this.endDate = endDate;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.asyncCompleteCallback = asyncCompleteCallback;
        this.exception = exception;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... params) {

        try {

            // Paging is fixed: one request from offset 0 for up to 10000 purchases, and this task
            // makes no further request.
            String url = String.format("/mgmt/merchants/businesses/%s/purchases/lookup/start/0/limit/10000",
                    businessId);

            // Uri.Builder percent-encodes each value and keeps the order in which parameters are
            // appended. For example, businessId "b1", statuses "PAID" and dates s and e give
            // ".../b1/purchases/lookup/start/0/limit/10000?purchaseStatuses=PAID&startDate=s&endDate=e&includePayments=true".
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("purchaseStatuses", orderStatus)
                    .appendQueryParameter("startDate", startDate)
                    .appendQueryParameter("endDate", endDate)
                    .appendQueryParameter("includePayments", String.valueOf(true))
                    .build()
                    .toString();

            // The REST call is given the full relative path with its query string, together with
            // the access token.
            return new RestClient(apiServiceURL)
                    .getObjectWithAuthorization(url,
                            jalrivikAccessToken,
                            PurchaseOrderResponse.class);
        } catch (RestException re) {

            Log.d(TAG, re.getMessage(), re.fillInStackTrace());
            exception = re;
        } catch (ConnectionRefusedException e) {

            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            exception = e;
        } catch (Exception e) {

            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            exception = e;
        }

        // Reached only after one of the catch blocks has stored the exception, so onPostExecute
        // takes the error branch.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Success is judged by the absence of an exception. The log uses String.valueOf, so a null
        // result is logged as "null" instead of throwing.
        if (exception == null) {
            asyncCompleteCallback.onDataLoaded(result);
            Log.d(TAG, String.valueOf(result));
        } else {
            asyncCompleteCallback.onError(exception);
        }

        asyncCompleteCallback.onComplete(result);
    }
}
