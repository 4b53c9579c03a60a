/*
 * Stores a customer's mobile number in a purchase order's additional info and sends the full list
 * as a "replace" patch on "/additionalInfo" using HTTP PATCH. setPatchEntryForAdditionalInf merges
 * the number into the given list, and doInBackground sends it and records any exception in a
 * field. onPostExecute uses that field to call either onDataLoaded or onError, then calls
 * onComplete in both cases.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.util.PurchaseOrderAdditionalInfoKeys;

import java.util.ArrayList;
import java.util.List;

public class PatchPurchaseOrderConsumerMobileNumberAsyncTask extends AsyncTask<String, Context, Object> {

    public static final String TAG = OrderNoteAsyncTask.class.getName();

    /**
     * Null means success. It is written in doInBackground and read in onPostExecute.
     */
    private Exception exception = null;

    private String businessId;
    private String apiServiceURL;
    private List<AdditionalInfo> additionalInfos;
    private String mobileNumber;
    private String purchaseId;
    private String jalrivikToken;
    private AsyncCompleteCallback asyncTaskCallback;

    public PatchPurchaseOrderConsumerMobileNumberAsyncTask(String businessId, String apiServiceURL,
                                                           List<AdditionalInfo> additionalInfos, String mobileNumber,
                                                           String purchaseId, String jalrivikToken,
                                                           AsyncCompleteCallback asyncTaskCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.additionalInfos = additionalInfos;
        this.mobileNumber = mobileNumber;
        this.purchaseId = purchaseId;
        this.jalrivikToken = jalrivikToken;
        this.asyncTaskCallback = asyncTaskCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            // On success the response is returned straight away. The final return null is reached
            // only after one of the catches has stored the exception.
            return new RestClient(apiServiceURL)
                    .patchObjectWithAuthorization(
                            String.format("/mgmt/merchants/businesses/%s/purchases/%s", businessId, purchaseId),
                            jalrivikToken,
                            setPatchEntryForAdditionalInf(additionalInfos, mobileNumber),
                            PurchaseOrderUpdateResponse.class);
        } catch (RestException e) {
            exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (Exception e) {
            exception = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return null;
    }

    /**
     * Entries are keyed on the enum constant's name(). The list passed in is changed in place
     * unless it is null.
     */
    private PatchItemEntry[] setPatchEntryForAdditionalInf(List<AdditionalInfo> additionalInfos, String mobileNumber) {

        AdditionalInfo additionalInfo = new AdditionalInfo();
        additionalInfo.setName(PurchaseOrderAdditionalInfoKeys.CUSTOMER_MOBILE_NUMBER.name());
        additionalInfo.setValue(mobileNumber);

        boolean isNumberSet = false;

        // A null or empty list ends up holding just the new entry. In the null case only the
        // parameter is replaced, so the additionalInfos field stays null.
        if (additionalInfos == null || additionalInfos.isEmpty()) {
            if (additionalInfos == null)
                additionalInfos = new ArrayList<>();
            additionalInfos.add(additionalInfo);
        } else {
            // There is no break, so every matching entry gets the number. For example, two
            // CUSTOMER_MOBILE_NUMBER entries would both be updated, and nothing is appended.
            for (AdditionalInfo singleInfo : additionalInfos) {
                // Because equals is called on the constant, an entry with a null name simply does
                // not match.
                if (PurchaseOrderAdditionalInfoKeys.CUSTOMER_MOBILE_NUMBER.name().equals(singleInfo.getName())) {
                    singleInfo.setValue(mobileNumber);
                    isNumberSet = true;
                }
            }
            if (!isNumberSet)
                additionalInfos.add(additionalInfo);
        }

        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setValue(additionalInfos);
        // "replace" makes the server's additional-info list become exactly this merged list.
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/additionalInfo");

        PatchItemEntry[] patchItems = {patchItemEntry};

        return patchItems;

    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);

        if (exception == null) {
            asyncTaskCallback.onDataLoaded(obj);
        } else {
            asyncTaskCallback.onError(exception);
        }
        // This runs after either branch. On failure it receives a null obj.
        asyncTaskCallback.onComplete(obj);
    }
}
