/*
 * Abstract base that adds one purchase order response to the status and completion listener of
 * NetworkTask, for tasks that work on a single order.
 */
package io.jalrivik.pos.util.model.network;

import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public abstract class PurchaserOrderNetworkTask extends NetworkTask {
    PurchaseOrderSingleResponse purchaseOrderSingleResponse;

    public PurchaseOrderSingleResponse getPurchaseOrderSingleResponse() {
        return purchaseOrderSingleResponse;
    }

    public void setPurchaseOrderSingleResponse(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
    }
}
