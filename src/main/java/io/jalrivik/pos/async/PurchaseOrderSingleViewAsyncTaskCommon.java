/*
 * Fetches one purchase by transaction id and switches the detail screen between three layouts:
 * loading, content, and not-found or error. onPreExecute shows the loading layout, and
 * doInBackground runs the authorized GET, returning null when it throws. onPostExecute does
 * nothing if the activity is finishing. Otherwise it fills the screen through PurchaseOrderHelper
 * or shows an error message, and for any non-null result it passes that result to the callback.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.StatusCode;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;

import java.io.IOException;

public class PurchaseOrderSingleViewAsyncTaskCommon extends AsyncTask<String, Context, Object> {
    private static final String TAG = "PurchaseOrderSingleViewAsyncTaskCommon";
    LinearLayout purchaseOrderLoadingLayout;
    LinearLayout purchaseOrderNotFoundLayout;
    LinearLayout purchaseOrderSingleLayout;
    private String apiServiceURL;
    private String businessId;
    private String transactionId;
    private String jalrivikToken;
    PurchaseOrderSingleViewActivity activity;
    /**
     * This holds the last successful response and is protected so subclasses can read it after
     * onPostExecute.
     */
    protected PurchaseOrderSingleResponse result;
    protected boolean isAgeVerificationEnabled;
    private TextView purchaseOrderMessageViewText;
    private AsyncTaskCallback asyncTaskCallback;

    public PurchaseOrderSingleViewAsyncTaskCommon(Activity activity,
                                                  String businessId, String apiServiceURL,
                                                  String transactionId, String jalrivikToken, AsyncTaskCallback asyncTaskCallback) {
        // The cast means this task accepts only a PurchaseOrderSingleViewActivity and throws
        // ClassCastException for any other activity.
        this.activity = (PurchaseOrderSingleViewActivity) activity;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.transactionId = transactionId;
        this.jalrivikToken = jalrivikToken;
        this.asyncTaskCallback = asyncTaskCallback;
        // The age-verification setting is read once here, so a change made after construction does
        // not affect this load.
        this.isAgeVerificationEnabled = BusinessHelper.getInstance(activity).isAgeVerificationEnabled();

        purchaseOrderLoadingLayout = (LinearLayout) activity.findViewById(R.id.purchaseOrderLoadingLayout);
        purchaseOrderNotFoundLayout = (LinearLayout) activity.findViewById(R.id.purchaseOrderNotFoundLayout);
        purchaseOrderSingleLayout = (LinearLayout) activity.findViewById(R.id.purchaseOrderSingleLayout);
        purchaseOrderMessageViewText = (TextView) activity.findViewById(R.id.purchaseOrderMessageViewText);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoadingView();
    }

    @Override
    protected Object doInBackground(String... params) {

        try {
            RestClient restClient = new RestClient(apiServiceURL);
            String resourcePath = String.format("/mgmt/merchants/businesses/%s/purchases/%s", businessId, transactionId);
            return restClient.getObjectWithAuthorization(resourcePath, this.jalrivikToken, PurchaseOrderSingleResponse.class);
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
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // When the activity is finishing, no layout is touched and the callback is not called.
        if (!this.activity.isFinishing()) {
            if (object != null) {
                if (object instanceof PurchaseOrderSingleResponse) {
                    result = (PurchaseOrderSingleResponse) object;
                    Log.d(TAG, result.toString());
                    showContentView();
                    PurchaseOrderHelper.updatePurchaseView(activity, this.businessId, this.apiServiceURL, this.jalrivikToken,
                            null, this.isAgeVerificationEnabled, result);
                } else if (object instanceof ErrorResponse) {
                    showErrorLayout((ErrorResponse) object);
                } else {
                    showErrorLayout(new ErrorResponse());
                }

                try {
                    // The callback receives the raw object in every non-null branch, including
                    // error responses. An IOException it throws is only printed.
                    asyncTaskCallback.onTaskCompleted(object);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // A null result means doInBackground caught an exception, so this shows the
                // generic failure text and skips the callback.
                showErrorLayout(new ErrorResponse());
            }
        }
    }

    private void showContentView() {
        purchaseOrderSingleLayout.setVisibility(View.VISIBLE);
        purchaseOrderNotFoundLayout.setVisibility(View.GONE);
        purchaseOrderLoadingLayout.setVisibility(View.GONE);
    }

    private void showErrorLayout(ErrorResponse error) {
        purchaseOrderSingleLayout.setVisibility(View.GONE);
        purchaseOrderNotFoundLayout.setVisibility(View.VISIBLE);
        purchaseOrderLoadingLayout.setVisibility(View.GONE);

        // Only the TRANSACTION_RECORD_NOT_FOUND code selects the not-found text. A null code, as
        // in a freshly built ErrorResponse, falls to the generic failure text, and the null check
        // keeps equals from being called on null.
        if (error.getCode() != null && error.getCode().equals(StatusCode.TRANSACTION_RECORD_NOT_FOUND)) {
            purchaseOrderMessageViewText.setText(R.string.purchase_order_screen_order_not_found);
        } else {
            purchaseOrderMessageViewText.setText(activity.getString(R.string.purchase_order_screen_get_order_failed));
        }
    }

    private void showLoadingView() {
        purchaseOrderSingleLayout.setVisibility(View.GONE);
        purchaseOrderNotFoundLayout.setVisibility(View.GONE);
        purchaseOrderLoadingLayout.setVisibility(View.VISIBLE);
    }
}
