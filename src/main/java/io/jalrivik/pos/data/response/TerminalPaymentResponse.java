/*
 * The result of a terminal payment: the purchase entry, a correlation id and a nested payment
 * status with an error message. All of these are exposed through getters only.
 */
package io.jalrivik.pos.data.response;

public class TerminalPaymentResponse {
    private PurchaseOrderSingleResponse purchaseEntry;
    private String correlationId;
    private PaymentStatus paymentStatus;

    public PurchaseOrderSingleResponse getPurchaseEntry() {
        return purchaseEntry;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Has the same fields as CardPresentRefundResponse.RefundStatus but is a distinct type, so the
     * two cannot be used in place of each other.
     */
    public static class PaymentStatus {
        private String status;
        private String errorMessage;

        public String getStatus() {
            return status;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
