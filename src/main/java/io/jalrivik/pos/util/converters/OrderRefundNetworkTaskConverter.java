/*
 * Turns an order status change task into a refund task for the whole order. The order response and
 * the current status are carried over unchanged. A refund request is attached for the order's
 * total amount at 100 percent, with a fixed remark.
 */
package io.jalrivik.pos.util.converters;

import io.jalrivik.pos.data.request.RefundPaymentRequest;
import io.jalrivik.pos.util.model.network.OrderStatusChangeNetworkTask;
import io.jalrivik.pos.util.model.network.RefundOrderNetworkTask;

public class OrderRefundNetworkTaskConverter implements Converter<OrderStatusChangeNetworkTask, RefundOrderNetworkTask> {
    @Override
    public RefundOrderNetworkTask convert(OrderStatusChangeNetworkTask txObj) {
        RefundOrderNetworkTask orderNetworkTask = new RefundOrderNetworkTask();
        orderNetworkTask.setPurchaseOrderSingleResponse(txObj.getPurchaseOrderSingleResponse());
        orderNetworkTask.setCurrentStatus(txObj.getCurrentStatus());

        RefundPaymentRequest refundOrderNetworkTask = new RefundPaymentRequest();
        // The full total together with the "100" percentage set below means the entire order is
        // refunded.
        refundOrderNetworkTask.setAmount(txObj.getPurchaseOrderSingleResponse().getTotalAmount());
        refundOrderNetworkTask.setRemarks("Refunded Using Batch Order Voiding");
        refundOrderNetworkTask.setPercentage("100");
        orderNetworkTask.setRefundRequest(refundOrderNetworkTask);

        return orderNetworkTask;
    }
}
