/*
 * Groups refund line items with optional remarks, a device id and a payment id. Both constructors
 * require the line items. Only the second constructor takes remarks. The device and payment ids
 * are filled in afterwards through their setters.
 */
package io.jalrivik.pos.data.request;

import io.jalrivik.pos.data.model.ItemRefundDetail;

import java.util.List;

public class ItemRefundRequest extends Request {
    private List<ItemRefundDetail> lineItems;
    private String remarks;
    private String deviceId;
    private String paymentId;

    /**
     * Remarks stay null with this constructor.
     */
    public ItemRefundRequest(List<ItemRefundDetail> lineItems) {
        this.lineItems = lineItems;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public ItemRefundRequest(List<ItemRefundDetail> lineItems, String remarks) {
        this.lineItems = lineItems;
        this.remarks = remarks;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
