/*
 * Builds a request carrying the merchant's subscription plan id, app creation package id and agent
 * email, and sends it as an authorized PUT on a background thread. It then reports the parsed
 * response or the caught exception to an AsyncCompleteCallback. The constructor only stores
 * values. doInBackground assembles and sends the request, keeping any exception in a field that
 * onPostExecute checks to choose between onError and onDataLoaded.
 */
package io.jalrivik.pos.async.onboarding;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.request.Request;
import io.jalrivik.pos.data.request.SupportTaskRequest;

/**
 * Sends the merchant's selected subscription plan and app creation package
 * to the back-end together with the sales agent's email
 */
public class CreateSupportTicketAsyncTask extends AsyncTask<String, Context, Object> {
    /**
     * The String representation of the class
     */
    private static final String TAG = CreateSupportTicketAsyncTask.class.getSimpleName();
    /**
     * Holds the failure from doInBackground; null means the request completed. Unlike the other
     * fields it is package-private.
     */
    Exception e;
    private AsyncCompleteCallback onComplete;
    private String jalrivikToken;
    private String selectedPricePlanId, selectedAppCreationPackageId;
    private String salesAgentEmail;
    private String apiServiceURL;

    /**
     * @param selectedPricePlanId       Monthly Subscription ID chosen by merchant
     * @param jalrivikToken             access token to AUTH request
     * @param salesAgentEmail           email of the merchant sales agent
     * @param onComplete                callback to execute Post call
     */
    public CreateSupportTicketAsyncTask(final String selectedPricePlanId,
                                        final String apiServiceURL,
                                        final String selectedAppCreationPackageId,
                                        final String jalrivikToken,
                                        final String salesAgentEmail,
                                        final AsyncCompleteCallback onComplete) {
        // The five String arguments are positional: plan id, service URL, package id, token, then
        // agent email. Swapping two of them still compiles but sends the wrong values.
        this.apiServiceURL = apiServiceURL;
        this.selectedAppCreationPackageId = selectedAppCreationPackageId;
        this.selectedPricePlanId = selectedPricePlanId;
        this.jalrivikToken = jalrivikToken;
        this.onComplete = onComplete;
        this.salesAgentEmail = salesAgentEmail;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... voids) {
        Object remoteResponse = null;
        // The body carries only the three selections; the token travels separately as the
        // authorization.
        SupportTaskRequest supportTaskRequest = new SupportTaskRequest();
        supportTaskRequest.setSubscriptionPlanId(selectedPricePlanId);
        supportTaskRequest.setAppCreationPlanId(selectedAppCreationPackageId);
        supportTaskRequest.setIsoAgentEmail(salesAgentEmail);

        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // PUT to a fixed path under the service URL, with the reply mapped to Request.
            // String.format without arguments leaves the path as written.
            remoteResponse = restClient.putObjectWithAuthorization(String.format("/merchants/iso/businesses/app-creation-packages"),
                    jalrivikToken,
                    supportTaskRequest,
                    Request.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            // Stored so onPostExecute can route the failure to onError; remoteResponse stays null
            // in this case.
            this.e = e;
        }
        return remoteResponse;
    }

    @Override
    protected void onPostExecute(Object remoteResponse) {
        super.onPostExecute(remoteResponse);
        // Exactly one callback method fires per run: onError when a failure was stored, otherwise
        // onDataLoaded with the parsed reply.
        if (e != null) {
            onComplete.onError(e);
        } else {
            onComplete.onDataLoaded(remoteResponse);
        }
    }

}
