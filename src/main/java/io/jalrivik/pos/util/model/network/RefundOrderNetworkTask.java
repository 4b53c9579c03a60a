/*
 * A purchaser order task that also carries a refund request.
 */
package io.jalrivik.pos.util.model.network;

import io.jalrivik.pos.data.request.RefundPaymentRequest;

public class RefundOrderNetworkTask extends PurchaserOrderNetworkTask {
    private RefundPaymentRequest refundRequest;

    public void setRefundRequest(RefundPaymentRequest refundRequest) {
        // The refund request is only stored; nothing here reads it.
        this.refundRequest = refundRequest;
    }
}
