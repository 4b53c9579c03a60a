/*
 * Looks up purchase orders by order number, in any of six statuses, created from one day ago up to
 * now. doInBackground builds that time window, URL-encodes both ends and requests up to 10000
 * records starting at offset 0. Any exception is kept in a field instead of a return value.
 * onPostExecute then calls onError with that exception or onDataLoaded with the response, both on
 * the UI thread.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PurchaseOrderTokenSearchAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "PurchaseOrderAsyncTask";
    /**
     * The value is negative because it is added to the calendar, which moves the start one day
     * back.
     */
    private final int NO_OF_DAYS_TO_SEARCH = -1;
    private Exception exception;

    private String jalrivikAccessToken;
    private String apiServiceURL;
    private String tokenNumber;
    private String businessId;
    private AsyncCompleteCallback asyncCompleteCallback;
    private String orderStatus;
    private String startDate, endDate;

    public PurchaseOrderTokenSearchAsyncTask(String businessId,
                                             String apiServiceURL, String tokenNumber, String jalrivikAccessToken, AsyncCompleteCallback asyncCompleteCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.tokenNumber = tokenNumber;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.asyncCompleteCallback = asyncCompleteCallback;

        // The statuses are sent as a single comma-separated query value.
        orderStatus = "PENDING,ACCEPTED,READY,COMPLETED,REJECTED,VOID";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... params) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // For example, run at 14:05 local time, the window starts at 14:05 the previous day and
        // ends at the current time.
        cal.add(Calendar.DATE, NO_OF_DAYS_TO_SEARCH);
        Date startDate = cal.getTime();
        // The Z pattern writes the zone offset without a colon, such as +0000. Uri.encode below
        // escapes the '+' and ':' characters so they survive in the query string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        endDate = dateFormat.format(new Date());
        this.startDate = dateFormat.format(startDate);

        try {
            RestClient restClient = new RestClient(apiServiceURL);
            String resourcePath = String.format("/mgmt/merchants/businesses/%s/purchases/lookup/start/0/limit/10000?purchaseStatuses=%s&startDate=%s&endDate=%s&orderNumber=%s",
                    businessId, orderStatus, Uri.encode(this.startDate), Uri.encode(this.endDate), tokenNumber);
            return restClient.getObjectWithAuthorization(resourcePath, this.jalrivikAccessToken, PurchaseOrderResponse.class);
        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            this.exception = e;
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            this.exception = e;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            this.exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // onDataLoaded gets whatever the client returned, which is null only if the client
        // returned null without throwing.
        if (this.exception == null) {
            asyncCompleteCallback.onDataLoaded(object);
        } else {
            asyncCompleteCallback.onError(this.exception);
        }
    }
}
