/*
 * Bundles an order response with a QueueReceipt as one task for a printer queue. The QueueReceipt
 * holds its own order response, and nothing here ties the two together, so they may differ or
 * either may be null. toString nests both objects' own toString output.
 */
package io.jalrivik.pos.util.model;

import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public class StarPrinterQueueTask {
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private QueueReceipt queueReceipt;

    public StarPrinterQueueTask() {
    }

    /**
     * Stores both references exactly as passed, with no null checks.
     */
    public StarPrinterQueueTask(PurchaseOrderSingleResponse purchaseOrderSingleResponse, QueueReceipt queueReceipt) {
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
        this.queueReceipt = queueReceipt;
    }

    public PurchaseOrderSingleResponse getPurchaseOrderSingleResponse() {
        return purchaseOrderSingleResponse;
    }

    public void setPurchaseOrderSingleResponse(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
    }

    public QueueReceipt getQueueReceipt() {
        return queueReceipt;
    }

    public void setQueueReceipt(QueueReceipt queueReceipt) {
        this.queueReceipt = queueReceipt;
    }

    @Override
    public String toString() {
        return "StarPrinterQueueTask{" +
                "purchaseOrderSingleResponse=" + purchaseOrderSingleResponse +
                ", queueReceipt=" + queueReceipt +
                '}';
    }
}
