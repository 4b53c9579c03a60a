/*
 * Refreshes the stored info of the currently selected business. doInBackground fetches the
 * merchant's business list using the stored merchant token. onPostExecute records the sync time,
 * then looks for the stored business's id first among the managed businesses and then in the plain
 * business list, saving any match over the stored copy. Failures are only logged and nothing is
 * reported to the caller.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.data.response.BusinessListResponse;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.helper.ContextHelper;

public class UpdateSelectedBusinessAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "BusinessListAsyncTask";

    private String apiServiceURL;

    private Activity activity;


    public UpdateSelectedBusinessAsyncTask(Activity activity, String apiServiceURL) {
        this.activity = activity;
        this.apiServiceURL = apiServiceURL;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... strings) {

        try {

            RestClient client = new RestClient(apiServiceURL);

            // The token is read from stored context data on the background thread. The endpoint
            // takes no business id and returns the merchant's whole list.
            Object object = client.getObjectWithAuthorization("/merchants/businesses",
                    ContextHelper.getJalrivikMerchantToken(activity),
                    BusinessListResponse.class);

            return object;
        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }

        // After a caught exception the result is null, which matches neither instanceof check
        // below, so onPostExecute only stamps the sync time.
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {

        // The sync time is saved before the result is checked, so it updates even when the fetch
        // failed.
        ContextHelper.saveBusinessSyncTime(activity);

        super.onPostExecute(object);

        if (object instanceof BusinessListResponse) {
            BusinessListResponse businessListResponse = (BusinessListResponse) object;

            // Ids are compared against the business stored before this refresh. That business must
            // be present, because getId is called on it for each list entry.
            Business business = ContextHelper.getBusinessInfo(activity);

            for(BusinessDetail managedBusiness:businessListResponse.getManagedBusinesses()){
                if(managedBusiness.getBusiness().getId().equals(business.getId())){

                    ContextHelper.saveBusinessInfo(activity,managedBusiness.getBusiness());

                }
            }

            // This loop runs after the managed loop, so if the id appears in both lists, the entry
            // from getBusinesses is saved last and is the one kept.
            for (BusinessDetail businesses : businessListResponse.getBusinesses()) {
                if (businesses.getBusiness().getId().equals(business.getId())) {
                    ContextHelper.saveBusinessInfo(activity, businesses.getBusiness());
                }
            }

        } else if (object instanceof ErrorResponse) {
            // An ErrorResponse here is one the client returned without throwing, and it is only
            // logged.
            Log.e(TAG, "unable to update business reason : " + ((ErrorResponse) object).getMessage());
        }
    }
}
