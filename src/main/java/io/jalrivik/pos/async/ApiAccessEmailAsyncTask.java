/*
 * Sends a feedback email about a business through the merchant management API, while a dialog
 * shows a loading state. onPreExecute runs on the UI thread: it swaps the dialog's send button for
 * a loading view and builds the request's subject and body from string resources. doInBackground
 * posts that request. onPostExecute restores the button, shows a toast for the outcome, records
 * the business id in a stored list on success, and dismisses the dialog. The request and both
 * views are fields because they are created in the first step and read in the later ones.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.data.request.SendFeedBackRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.SendFeedbackResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.ArrayList;

public class ApiAccessEmailAsyncTask extends AsyncTask<String, Context, Object> {

    BusinessDetail businessDetail;
    AlertDialog alertDialog;
    String businessId;
    String appName;
    private String apiServiceURL;
    String jalrivikToken;

    private static final String TAG = "API_ACCESS_ASYNCTASK";
    SendFeedBackRequest request;
    View dialogView;
    Button sendBtn;
    LinearLayout loadingLayout;
    Activity activity;

    /**
     * The constructor reads the id and name from businessDetail.getBusiness() right away, so that
     * business must be non-null.
     */
    public ApiAccessEmailAsyncTask(Activity activity, View dialogBox, BusinessDetail businessDetail, String apiServiceURL, String jalrivikToken, AlertDialog alertDialog) {
        this.dialogView = dialogBox;
        this.businessDetail = businessDetail;
        this.businessId = businessDetail.getBusiness().getId();
        this.appName = businessDetail.getBusiness().getName();
        this.apiServiceURL = apiServiceURL;
        this.jalrivikToken = jalrivikToken;
        this.alertDialog = alertDialog;
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        sendBtn = dialogView.findViewById(R.id.confirmTemplateAcceptBtn);
        loadingLayout = dialogView.findViewById(R.id.confirmTemplateLoadingBtnView);
        sendBtn.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // The argument order here is app domain, name, id. It must match the placeholders in the
        // header string resource.
        String subject = String.format(activity.getString(R.string.business_list_page_merchant_api_not_activated_message_header), activity.getString(R.string.app_domain), appName, businessId);
        request = new SendFeedBackRequest();
        request.setSubject(subject);
        // The body arguments are id, name, a literal release label, app domain and the business
        // email, in that order, matching the body resource.
        String body = String.format(activity.getString(R.string.business_list_page_merchant_api_not_activated_message_body), businessId, appName, "1.44.2.RELEASE", activity.getString(R.string.app_domain), businessDetail.getBusiness().getEmail());
        request.setContent(body);
        Log.d(TAG, request.getContent());

    }

    @Override
    protected Object doInBackground(String... strings) {
        Object response = null;
        try {
            // For a business id "b1", the request goes to
            // /mgmt/merchants/businesses/b1/feedback/email.
            String url = "/mgmt/merchants/businesses/%s/feedback/email";
            url = String.format(url, businessId);
            RestClient restClient = new RestClient(apiServiceURL);
            response = restClient.postObjectWithAuthorization(url, jalrivikToken, request, SendFeedbackResponse.class);
        } catch (Exception exception) {
            // Any exception is only logged and leaves the response null. onPostExecute then shows
            // the generic error toast.
            Log.d(TAG, exception.getMessage(), exception.fillInStackTrace());
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        sendBtn.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        // A SendFeedbackResponse, or any other non-null object that is not an ErrorResponse,
        // counts as success. Only null and ErrorResponse are treated as failures.
        if (result instanceof SendFeedbackResponse) {
            saveBusinessIdToSharedPref(businessId);
            UIHelper.showToastLong(activity.getString(R.string.request_successful_message_txt), activity);
        } else if (result instanceof ErrorResponse) {
            ErrorResponse errorResponse = (ErrorResponse) result;
            // The resource text with "%s" appended is used as the format string, so the server
            // message is added at the end. Any "%" inside the resource would also be read as a
            // format specifier.
            UIHelper.showToastLong(String.format(activity.getString(R.string.request_for_permission_error_message_txt) + "%s", errorResponse.getMessage()), activity);
        } else if (result == null) {
            UIHelper.showToastLong(activity.getString(R.string.request_for_permission_error_message_txt), activity);
        } else {
            saveBusinessIdToSharedPref(businessId);
            UIHelper.showToastLong(activity.getString(R.string.request_successful_message_txt), activity);
        }
        // The dialog is dismissed after every outcome, including errors.
        alertDialog.dismiss();
    }

    /**
     * Does a read-modify-write of the stored id list. The id is appended without a duplicate
     * check, so each success adds it again.
     */
    private void saveBusinessIdToSharedPref(String businessId) {
        ArrayList<String> businessIdList = ContextHelper.getBusinessManagerRequestIDList(activity);
        businessIdList.add(businessId);
        Log.d(TAG, businessIdList.toString());
        ContextHelper.saveBusinessManagerRequestIDList(activity, businessIdList);
    }
}
