/*
 * Request body for refunding single line items, with remarks, device id and payment id; fields
 * marked @Key are mapped by the Google HTTP client's JSON support under their field names.
 */
package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

import java.util.List;

public class ItemRefundRequest {

    @Key
    private List<LineItem> lineItems;

    @Key
    private String remarks;

    @Key
    private String deviceId;

    @Key
    private String paymentId;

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
     * One item to refund: its purchase entry id and a whole-number quantity.
     */
    public static class LineItem {

        @Key
        private String purchaseEntryId;

        @Key
        private int quantity;

        @Override
        public String toString() {
            return "LineItem{purchaseEntryId='" + purchaseEntryId + "', quantity=" + quantity + '}';
        }
    }
}
