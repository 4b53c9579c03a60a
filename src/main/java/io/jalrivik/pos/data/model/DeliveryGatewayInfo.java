/*
 * A Serializable holder for a delivery gateway's quotation id, estimated time, status and tracking
 * URL, all plain strings stored without parsing or validation.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class DeliveryGatewayInfo implements Serializable {
    private String deliveryQuotationId;
    /**
     * The estimated time is a String in whatever format the source gave. Any comparison or parsing
     * belongs in the caller.
     */
    private String deliveryEstimatedTime;
    private String deliveryStatus;
    private String trackingUrl;

    /**
     * Leaves all four fields null until their setters run.
     */
    public DeliveryGatewayInfo() {
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryQuotationId() {
        return deliveryQuotationId;
    }

    public void setDeliveryQuotationId(String deliveryQuotationId) {
        this.deliveryQuotationId = deliveryQuotationId;
    }

    public String getDeliveryEstimatedTime() {
        return deliveryEstimatedTime;
    }

    public void setDeliveryEstimatedTime(String deliveryEstimatedTime) {
        this.deliveryEstimatedTime = deliveryEstimatedTime;
    }
}
