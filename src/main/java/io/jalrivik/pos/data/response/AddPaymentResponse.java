/*
 * Pairs a PaymentEntry with a PurchaseOrderSingleResponse in one holder. Both fields start null
 * and are set only through the setters, which keep the given references as they are.
 */
package io.jalrivik.pos.data.response;

public class AddPaymentResponse {

    private PaymentEntry paymentEntry;

    private PurchaseOrderSingleResponse purchaseHistoryEntry;

    public PaymentEntry getPaymentEntry() {
        return paymentEntry;
    }

    public PurchaseOrderSingleResponse getPurchaseHistoryEntry() {
        return purchaseHistoryEntry;
    }

    public void setPaymentEntry(PaymentEntry paymentEntry) {
        this.paymentEntry = paymentEntry;
    }

    public void setPurchaseHistoryEntry(PurchaseOrderSingleResponse purchaseHistoryEntry) {
        this.purchaseHistoryEntry = purchaseHistoryEntry;
    }
}
