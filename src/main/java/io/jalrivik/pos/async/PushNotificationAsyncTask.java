/*
 * Posts a push notification for one user of a business and reports the outcome with toasts. It
 * shows and hides the same loading overlay and back button ids that the status-change task uses.
 * onPreExecute shows the overlay with a notifying message, and doInBackground sends the authorized
 * POST, returning null when it throws. onPostExecute shows a success toast only when the response
 * message is exactly "Success", shows a failure toast for any other result type including null,
 * and then restores the back button and overlay.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.PushNotificationRequest;
import io.jalrivik.pos.data.response.PushNotificationResponse;
import io.jalrivik.pos.util.helper.UIHelper;

@Deprecated
public class PushNotificationAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "PushNotificationAsyncTask";
    private String apiServiceURL;
    private String businessId;
    private String userId;
    private Activity activity;
    private PushNotificationRequest request;
    private String jalrivikToken;
    private LinearLayout purchaseOrderUpdateLoadingView;
    private LinearLayout backToDashboardBtn;
    private TextView updateLoadingText;

    public PushNotificationAsyncTask(Activity activity, String businessId, String apiServiceURL,
                                     PushNotificationRequest request,
                                     String userId, String jalrivikToken) {
        this.businessId = businessId;
        this.activity = activity;
        this.apiServiceURL = apiServiceURL;
        this.request = request;
        this.userId = userId;
        this.jalrivikToken = jalrivikToken;

        // These views must exist in the activity's current layout, because onPreExecute uses them
        // without null checks.
        this.purchaseOrderUpdateLoadingView = activity.findViewById(R.id.purchaseOrderSingleUpdatePurchaseLoadingLayout);
        this.backToDashboardBtn = activity.findViewById(R.id.purchaseOrderSingleBackBtn);
        this.updateLoadingText = activity.findViewById(R.id.purchaseOrderSingleLoadingViewTxt);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        backToDashboardBtn.setVisibility(View.GONE);
        purchaseOrderUpdateLoadingView.setVisibility(View.VISIBLE);
        updateLoadingText.setText(activity.getResources().getString(R.string.purchase_order_single_screen_order_status_notifying_loading_text));
    }

    @Override
    protected Object doInBackground(String... params) {

        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // For example, businessId "b1" and userId "u7" give
            // "/mgmt/merchants/businesses/b1/notifications/users/u7".
            String resourcePath = String.format("/mgmt/merchants/businesses/%s/notifications/users/%s", businessId, userId);
            return  restClient.postObjectWithAuthorization(resourcePath, this.jalrivikToken,
                    this.request, PushNotificationResponse.class);
        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());

        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object responseObject) {
        super.onPostExecute(responseObject);
        // A null result also fails this instanceof test, so failed requests reach the failure
        // toast.
        if(responseObject instanceof PushNotificationResponse) {
            PushNotificationResponse pushNotificationResponse = (PushNotificationResponse) responseObject;
            // A response with any other message shows no toast at all. getMessage() must not be
            // null here, because equals is called on it.
            if(pushNotificationResponse.getMessage().equals("Success")) {
                UIHelper.showToast(activity.getString(R.string.push_notification_sent_to_customer), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
            }
        } else {
            UIHelper.showToast(activity.getString(R.string.push_notification_sending_failed), activity);
        }
        backToDashboardBtn.setVisibility(View.VISIBLE);
        purchaseOrderUpdateLoadingView.setVisibility(View.GONE);
    }
}
