/*
 * Callback given a loaded purchase order and whether it came from a reload.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public interface OnPurchaseOrderLoadListener {
    void onPurchaseOrderLoaded(PurchaseOrderSingleResponse data, boolean isReloading);
}
