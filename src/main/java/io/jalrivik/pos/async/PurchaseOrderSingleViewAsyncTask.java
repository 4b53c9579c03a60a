/*
 * Uses PurchaseOrderSingleViewAsyncTaskCommon unchanged, because the constructor passes every
 * argument straight through, so loading and display follow that base class.
 */
package io.jalrivik.pos.async;

import android.app.Activity;

public class PurchaseOrderSingleViewAsyncTask extends PurchaseOrderSingleViewAsyncTaskCommon {

    public PurchaseOrderSingleViewAsyncTask(Activity activity,
                                            String businessId, String apiServiceURL,
                                            String transactionId, String jalrivikToken, AsyncTaskCallback asyncTaskCallback) {
        super(activity, businessId, apiServiceURL, transactionId, jalrivikToken, asyncTaskCallback);
    }

}
