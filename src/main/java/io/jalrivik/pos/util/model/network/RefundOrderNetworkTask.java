package io.jalrivik.pos.util.model.network;

import io.jalrivik.pos.data.request.RefundPaymentRequest;

/**
 * A {@link NetworkTask} that refunds the payment of an order.
 */
public class RefundOrderNetworkTask extends PurchaserOrderNetworkTask {
    private RefundPaymentRequest refundRequest;

    public void setRefundRequest(RefundPaymentRequest refundRequest) {
        this.refundRequest = refundRequest;
    }
}
