/*
 * Pairs an order response with whether its receipt is the consumer or the merchant copy, forming
 * one item for a receipt queue. toString exists for logging.
 */
package io.jalrivik.pos.util.model;

import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public class QueueReceipt {
    private ReceiptType receiptType;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;

    public QueueReceipt() {
    }

    public QueueReceipt(ReceiptType receiptType, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        this.receiptType = receiptType;
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
    }

    public ReceiptType getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(ReceiptType receiptType) {
        this.receiptType = receiptType;
    }

    public PurchaseOrderSingleResponse getPurchaseOrderSingleResponse() {
        return purchaseOrderSingleResponse;
    }

    public void setPurchaseOrderSingleResponse(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        this.purchaseOrderSingleResponse = purchaseOrderSingleResponse;
    }

    /**
     * Embeds the order response's own toString, so the output length depends on that class.
     */
    @Override
    public String toString() {
        return "QueueReceipt{" +
                "receiptType=" + receiptType +
                ", purchaseOrderSingleResponse=" + purchaseOrderSingleResponse +
                '}';
    }

    /**
     * The two receipt copies. receiptType is still null after the no-arg constructor until it is
     * set.
     */
    public enum ReceiptType {
        CONSUMER,
        MERCHANT
    }
}
