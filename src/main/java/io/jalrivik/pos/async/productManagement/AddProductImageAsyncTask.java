/*
 * Uploads a base64-encoded product image while a confirmation dialog shows a loading state.
 * onPreExecute swaps the dialog's confirm button for a loading row. doInBackground sends the image
 * in a PUT request to uploadUrl on apiServiceURL and expects a Product back. onPostExecute
 * restores the button, shows a success or failure toast and closes the dialog. AsyncTask runs
 * onPreExecute before onPostExecute, which matters because onPreExecute fills the loadingLayout
 * and confirmBtn fields that onPostExecute reads.
 */
package io.jalrivik.pos.async.productManagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.request.ImageUploadRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.helper.UIHelper;

/**
 * AsyncTask for uploading a product image
 */

public class AddProductImageAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "AddProductImageAsyncTask";
    private String apiServiceURL;
    String uploadUrl;
    View dialogView;
    Button confirmBtn;
    AlertDialog alertDialog;
    LinearLayout loadingLayout;
    String base64ImageString;
    Activity activity;
    String jalrivikToken;

    public AddProductImageAsyncTask(Activity argActivity, View argDialogView, String argJalrivikToken, String argApiServiceURL, String argBase64ImageString, AlertDialog argAlertDialog, String argUploadUrl) {
        dialogView = argDialogView;
        apiServiceURL = argApiServiceURL;
        uploadUrl = argUploadUrl;
        jalrivikToken = argJalrivikToken;
        alertDialog = argAlertDialog;
        activity = argActivity;
        base64ImageString = argBase64ImageString;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // These views are looked up in the dialog's own view, so the dialog layout must contain
        // all three ids; the looked-up buttons are kept in fields for onPostExecute.
        loadingLayout = dialogView.findViewById(R.id.confirmTemplateLoadingBtnView);
        confirmBtn = dialogView.findViewById(R.id.confirmTemplateAcceptBtn);
        TextView loadingText = (TextView) dialogView.findViewById(R.id.confirmTemplateLoadingText);
        loadingText.setText(activity.getString(R.string.loading_text));
        loadingLayout.setVisibility(View.VISIBLE);
        confirmBtn.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(String... params) {

        Object entity = null;
        ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
        imageUploadRequest.setBase64ImageStr(base64ImageString);
        // The file type is sent as "png" whatever format the source image had.
        imageUploadRequest.setFileType("png");

        try {
            final RestClient client = new RestClient(apiServiceURL);
            // A successful call returns a Product; any exception is logged below and leaves entity
            // null.
            entity = client.putObjectWithAuthorization(String.format(uploadUrl), jalrivikToken,
                    imageUploadRequest, Product.class);
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex.fillInStackTrace());
        }

        return entity;
    }

    @Override
    protected void onPostExecute(Object productResponse) {
        super.onPostExecute(productResponse);
        loadingLayout.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.VISIBLE);
        // A Product means success. Null or an ErrorResponse gets the failure toast, and any other
        // type gets no toast at all.
        if (productResponse instanceof Product) {
            UIHelper.showToast(activity.getString(R.string.product_image_added_txt),
                    activity, UIHelper.CustomToastType.SUCCESS, 0);
        } else if (productResponse == null || productResponse instanceof ErrorResponse) {
            UIHelper.showToast(activity.getString(R.string.product_image_failed_txt), activity);
        }
        // The dialog is dismissed whatever the outcome, after the loading row has been hidden
        // again.
        alertDialog.dismiss();
    }
}
