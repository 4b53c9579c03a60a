/*
 * Carries the inputs of a request to change a purchase order's status: the target status, a
 * message for the customer and flags for push notification and refund, next to the order response,
 * status and listener it inherits. Fields are set through setters and nothing here checks them.
 */
package io.jalrivik.pos.util.model.network;

import io.jalrivik.pos.data.PurchaseOrderStatus;

/**
 * A {@link NetworkTask} class which will handle any order change requested by the pos operator
 */
public class OrderStatusChangeNetworkTask extends PurchaserOrderNetworkTask {
    private PurchaseOrderStatus.OrderStatus orderStatusToChange;
    private String customerNotificationMessage;
    /**
     * Both flags default to false, so a task that never calls their setters asks for no push
     * notification and no refund.
     */
    private boolean sendPushNotification;
    private boolean refunding;

    public PurchaseOrderStatus.OrderStatus getOrderStatusToChange() {
        return orderStatusToChange;
    }

    public void setOrderStatusToChange(PurchaseOrderStatus.OrderStatus orderStatusToChange) {
        this.orderStatusToChange = orderStatusToChange;
    }

    public String getCustomerNotificationMessage() {
        return customerNotificationMessage;
    }

    public void setCustomerNotificationMessage(String customerNotificationMessage) {
        this.customerNotificationMessage = customerNotificationMessage;
    }

    public boolean isSendPushNotification() {
        return sendPushNotification;
    }

    public void setSendPushNotification(boolean sendPushNotification) {
        this.sendPushNotification = sendPushNotification;
    }

    public boolean isRefunding() {
        return refunding;
    }

    public void setRefunding(boolean refunding) {
        this.refunding = refunding;
    }
}
