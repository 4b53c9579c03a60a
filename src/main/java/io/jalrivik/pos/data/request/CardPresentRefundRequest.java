/*
 * Groups a refund payment with a refund type and, for item refunds, the item refund details. The
 * two constructors set up the two shapes, and setters allow any part to be changed afterwards.
 */
package io.jalrivik.pos.data.request;

import io.jalrivik.pos.data.model.product.Refund;

public class CardPresentRefundRequest {
    private ItemRefundRequest itemRefundRequest;

    private Refund.RefundType refundType;

    private RefundPaymentRequest refundPaymentRequest;

    /**
     * Item refund shape: the type is fixed to ITEM_REFUND here rather than taken from the caller.
     */
    public CardPresentRefundRequest(ItemRefundRequest itemRefundRequest, RefundPaymentRequest refundPaymentRequest) {
        this.itemRefundRequest = itemRefundRequest;
        refundType = Refund.RefundType.ITEM_REFUND;
        this.refundPaymentRequest = refundPaymentRequest;
    }

    /**
     * The caller chooses the type. itemRefundRequest stays null in this shape, so readers must
     * handle a null from getItemRefundRequest.
     */
    public CardPresentRefundRequest(RefundPaymentRequest refundPaymentRequest, Refund.RefundType refundType) {
        this.refundPaymentRequest = refundPaymentRequest;
        this.refundType = refundType;
    }

    public RefundPaymentRequest getRefundPaymentRequest() {
        return refundPaymentRequest;
    }

    public void setRefundPaymentRequest(RefundPaymentRequest refundPaymentRequest) {
        this.refundPaymentRequest = refundPaymentRequest;
    }

    public ItemRefundRequest getItemRefundRequest() {
        return itemRefundRequest;
    }

    public void setItemRefundRequest(ItemRefundRequest itemRefundRequest) {
        this.itemRefundRequest = itemRefundRequest;
    }

    public Refund.RefundType getRefundType() {
        return refundType;
    }

    public void setRefundType(Refund.RefundType refundType) {
        this.refundType = refundType;
    }
}
