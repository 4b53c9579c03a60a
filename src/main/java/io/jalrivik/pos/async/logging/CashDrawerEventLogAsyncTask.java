/*
 * Sends a cash drawer event for one business to the merchant API on a background thread,
 * authenticating with the stored token. All inputs come from the constructor, and the execute
 * arguments are not read. The task has no onPostExecute, so the response, or null, exists only as
 * the doInBackground result.
 */
package io.jalrivik.pos.async.logging;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.CashDrawerEventLogRequest;
import io.jalrivik.pos.data.response.CashDrawerEventLogResponse;

public class CashDrawerEventLogAsyncTask extends AsyncTask<String,Context,Object> {
    private String jalrivikToken;
    private Exception mException;
    private String businessId;
    private String apiServiceURL;
    private CashDrawerEventLogRequest cashDrawerEventLogRequest;
    public static final String TAG = CashDrawerEventLogAsyncTask.class.getSimpleName();

    public CashDrawerEventLogAsyncTask(String jalrivikToken, String businessId, String apiServiceURL,
                                       CashDrawerEventLogRequest cashDrawerEventLogRequest){
        this.jalrivikToken = jalrivikToken;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.cashDrawerEventLogRequest = cashDrawerEventLogRequest;

    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // For businessId "42" the path becomes
            // "/mgmt/merchants/businesses/42/eventLog/cashDrawer", which RestClient resolves
            // against apiServiceURL.
            String endpoint = String.format("/mgmt/merchants/businesses/%s/eventLog/cashDrawer", businessId);
            return restClient.postObjectWithAuthorization(endpoint, jalrivikToken, cashDrawerEventLogRequest, CashDrawerEventLogResponse.class);
        } catch (RestException re) {
            Log.d(TAG, re.getMessage(), re.fillInStackTrace());
        } catch (ConnectionRefusedException cre) {
            Log.d(TAG, cre.getMessage(), cre.fillInStackTrace());
        } catch (Exception e){
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return null;
    }
}
