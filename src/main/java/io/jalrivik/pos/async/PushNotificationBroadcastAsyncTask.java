/*
 * Sends one authorized POST asking the backend to push a notification to all customers of a
 * business, and toggles a loading indicator and the send button on the given activity while the
 * request runs. The constructor looks up both views. onPreExecute shows the loading layout and
 * hides the button. doInBackground posts the request and returns a PushNotificationResponse or
 * null. onPostExecute shows a toast and restores the views.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.PushNotificationRequest;
import io.jalrivik.pos.data.response.PushNotificationResponse;
import io.jalrivik.pos.util.helper.UIHelper;

public class PushNotificationBroadcastAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "PushNotificationBroadcastAsyncTask";

    private String jalrivikToken;

    private String businessId;

    private String apiServiceURL;

    private PushNotificationRequest request;

    private Activity activity;

    private LinearLayout loadingLayout;

    private Button sendButton;

    public PushNotificationBroadcastAsyncTask(
            Activity activity,
            String businessId,
            String apiServiceURL,
            PushNotificationRequest request,
            String jalrivikToken
    ) {
        this.businessId = businessId;
        this.activity = activity;
        this.apiServiceURL = apiServiceURL;
        this.request = request;
        this.jalrivikToken = jalrivikToken;
        // Both views are looked up only once, here, so the task must be built after the activity's
        // content view holds notifyAllCustomerSendBtn and notifyAllCustomerSendMsgLoadingLayout;
        // the same references are reused in onPreExecute and onPostExecute.
        sendButton = (Button)activity.findViewById(R.id.notifyAllCustomerSendBtn);
        loadingLayout = (LinearLayout)activity.findViewById(R.id.notifyAllCustomerSendMsgLoadingLayout);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // This runs on the UI thread before the request starts, and hiding the button keeps it
        // from being pressed again while the post is in flight.
        loadingLayout.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);

    }

    @Override
    protected Object doInBackground(String... strings) {

        try {

            RestClient client = new RestClient(apiServiceURL);

            // The execute arguments are ignored and the business id fills the path, so id "b1"
            // gives /mgmt/merchants/businesses/b1/notifications/all; the token is passed for
            // authorization.
            return client.postObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/notifications/all", businessId),
                    jalrivikToken,
                    request, PushNotificationResponse.class
            );

        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());

        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        // Each caught failure is only logged, so onPostExecute receives null and takes the failure
        // branch.
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {


        // A null result and any result that is not a PushNotificationResponse both land in the
        // else branch and show the failure toast.
        if(object instanceof  PushNotificationResponse){
            PushNotificationResponse response = (PushNotificationResponse)object;
            // A response whose message is anything other than exactly "Success" shows no toast at
            // all.
            if(response.getMessage().equals("Success")){
                UIHelper.showToast(activity.getString(R.string.push_notification_sent_to_customer),activity, UIHelper.CustomToastType.SUCCESS,0);

            }

        }else{
            UIHelper.showToast(activity.getString(R.string.push_notification_sending_failed),activity);

        }

        // The views are restored after every outcome, success or failure.
        loadingLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);


    }
}
