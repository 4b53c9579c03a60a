/*
 * Chooses the status to move an order to, based on its payment status, and wraps it in a
 * status-change task. Partially paid or partially refunded orders are voided and fully paid ones
 * completed. For any other payment status, a pending order is rejected and any other order voided.
 * Every task starts pending, with no push notification and an empty customer message.
 */
package io.jalrivik.pos.util.converters;

import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.model.network.NetworkTask;
import io.jalrivik.pos.util.model.network.OrderStatusChangeNetworkTask;

public class OrderStatusChangeNetworkTaskConverter
        implements Converter<PurchaseOrderSingleResponse, OrderStatusChangeNetworkTask> {

    @Override
    public OrderStatusChangeNetworkTask convert(PurchaseOrderSingleResponse orderSingleResponse) {
        OrderStatusChangeNetworkTask networkTask = new OrderStatusChangeNetworkTask();
        networkTask.setPurchaseOrderSingleResponse(orderSingleResponse);

        // Compared case-sensitively with enum names, and a null payment status throws at the first
        // equals call.
        String paymentStatus = orderSingleResponse.getPaymentStatus();
        if (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY.name())
                || paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PARTIALLY_REFUNDED.name())) {
            networkTask.setOrderStatusToChange(PurchaseOrderStatus.OrderStatus.VOID);

        } else if (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_FULLY.name())) {
            networkTask.setOrderStatusToChange(PurchaseOrderStatus.OrderStatus.COMPLETED);

        } else {
            // Unlike the payment status checks, the purchase status is compared ignoring case.
            if (orderSingleResponse.getPurchaseStatus().equalsIgnoreCase(PurchaseOrderStatus.OrderStatus.PENDING.name())) {
                networkTask.setOrderStatusToChange(PurchaseOrderStatus.OrderStatus.REJECTED);
            } else {
                networkTask.setOrderStatusToChange(PurchaseOrderStatus.OrderStatus.VOID);

            }
        }
        networkTask.setCurrentStatus(NetworkTask.Status.PENDING);
        networkTask.setSendPushNotification(false);
        networkTask.setCustomerNotificationMessage("");
        return networkTask;
    }
}
