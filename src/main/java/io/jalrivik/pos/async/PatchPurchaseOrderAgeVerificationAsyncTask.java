/*
 * Records an age-verification result on a purchase order by rewriting the order's additional-info
 * list and sending the whole list as one "add" patch on "/additionalInfo". doInBackground either
 * updates the existing AGE_VERIFIED entry or appends a new one, then PUTs a one-element patch
 * array with the token. Failures are only logged and produce a null result. onPostExecute
 * therefore gives the callback either a PurchaseOrderUpdateResponse or null, with no error object.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.util.PurchaseOrderAdditionalInfoKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchPurchaseOrderAgeVerificationAsyncTask extends AsyncTask<String, Context, Object> {

    public static final String TAG = PatchPurchaseOrderAgeVerificationAsyncTask.class.getSimpleName();

    private String apiServiceURL;
    private String businessId;
    private String jalrivikToken;
    private boolean isAgeVerificationSuccess;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private AsyncTaskCallback asyncTaskCallback;

    public PatchPurchaseOrderAgeVerificationAsyncTask(String jalrivikToken, String businessId, String apiServiceURL, PurchaseOrderSingleResponse purchaseOrderSingleResponse, boolean isAgeVerificationSuccess, AsyncTaskCallback asyncTaskCallback) {
        this.jalrivikToken = jalrivikToken;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.isAgeVerificationSuccess = isAgeVerificationSuccess;
        this.asyncTaskCallback = asyncTaskCallback;
    }


    @Override
    protected Object doInBackground(String... params) {

        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("add");
        patchItemEntry.setPath("/additionalInfo");

        Object purchaseOrderUpdateResponse = null;
        List<AdditionalInfo> additionalInfo = new ArrayList<>();

        // If the order already has a list, that same list object is changed in place, so the
        // caller's purchaseOrderSingleResponse shows the new value even when the request later
        // fails. A null list is replaced by a fresh empty one.
        if (purchaseOrderSingleResponse.getAdditionalInfo() != null)
            additionalInfo = purchaseOrderSingleResponse.getAdditionalInfo();

        boolean fieldExists = false;
        for (AdditionalInfo info : additionalInfo) {
            // Entries are matched on the enum constant's toString(). Only the first match is
            // updated, because of the break.
            if (info.getName().equals(PurchaseOrderAdditionalInfoKeys.AGE_VERIFIED.toString())) {
                info.setValue(String.valueOf(isAgeVerificationSuccess));
                fieldExists = true;
                break;
            }
        }
        // If no AGE_VERIFIED entry was found, including when the list is empty, one new entry is
        // appended.
        if (!fieldExists) {
            AdditionalInfo ageVerifiedInfo = new AdditionalInfo();
            ageVerifiedInfo.setName(PurchaseOrderAdditionalInfoKeys.AGE_VERIFIED.toString());
            // String.valueOf(boolean) stores the result as the text "true" or "false".
            ageVerifiedInfo.setValue(String.valueOf(isAgeVerificationSuccess));
            additionalInfo.add(ageVerifiedInfo);
        }
        patchItemEntry.setValue(additionalInfo);

        // The request body is an array of patch entries. Here it has a single entry, whose value
        // is the entire list.
        PatchItemEntry[] patchItemEntries = new PatchItemEntry[1];
        patchItemEntries[0] = patchItemEntry;

        try {

            // For example, businessId "b1" and transaction id "t9" give
            // "/mgmt/merchants/businesses/b1/purchases/t9".
            purchaseOrderUpdateResponse = new RestClient(apiServiceURL)
                    .putObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/purchases/%s", businessId, purchaseOrderSingleResponse.getTransactionId()), jalrivikToken, patchItemEntries, PurchaseOrderUpdateResponse.class);

        } catch (RestException exc) {
            Log.d(TAG, exc.getMessage(), exc.fillInStackTrace());
        } catch (ConnectionRefusedException exc) {
            Log.d(TAG, exc.getMessage(), exc.fillInStackTrace());
        } catch (Exception exc) {
            Log.d(TAG, exc.getMessage(), exc.fillInStackTrace());
        }

        // This is null whenever the call threw, since the catches only log.
        return purchaseOrderUpdateResponse;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // onTaskCompleted declares IOException. It is caught and printed here so that it does not
        // propagate out of onPostExecute.
        try {
            asyncTaskCallback.onTaskCompleted(obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
