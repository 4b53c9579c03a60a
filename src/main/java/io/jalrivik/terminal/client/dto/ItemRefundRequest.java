package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Line item refund sent to the payment gateway for a terminal payment.
 */
public class ItemRefundRequest {

    @Key
    private List<LineItem> lineItems;

    @Key
    private String remarks;

    @Key
    private String deviceId;

    @Key
    private String paymentId;

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public String toString() {
        return "ItemRefundRequest{" +
                "lineItems=" + lineItems +
                ", remarks='" + remarks + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", paymentId='" + paymentId + '\'' +
                '}';
    }

    /**
     * A purchase entry and the quantity of it to refund.
     */
    public static class LineItem {

        @Key
        private String purchaseEntryId;

        @Key
        private int quantity;

        public LineItem() {
        }

        public LineItem(String purchaseEntryId, int quantity) {
            this.purchaseEntryId = purchaseEntryId;
            this.quantity = quantity;
        }

        public String getPurchaseEntryId() {
            return purchaseEntryId;
        }

        public int getQuantity() {
            return quantity;
        }

        @Override
        public String toString() {
            return "LineItem{purchaseEntryId='" + purchaseEntryId + "', quantity=" + quantity + '}';
        }
    }
}
