/*
 * Bundles a delivery's address, gateway details, collector name, requested time and area into one
 * Serializable bean. Nested objects are held by reference, so editing the DeliveryGatewayInfo that
 * a getter returns changes this object's copy too.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class DeliveryInfo implements Serializable {

    private String collectorName;
    private DeliveryAddress deliveryAddress;
    /**
     * This is null until set, so callers reading the status or tracking URL through it must check
     * it first.
     */
    private DeliveryGatewayInfo deliveryGatewayInfo;
    /**
     * The requested time is stored as an unchecked String, in the same way as the collection time
     * on CollectionInfo.
     */
    private String requestedDeliveryTime;
    private String deliveryArea;

    /**
     * Every field starts as null.
     */
    public DeliveryInfo() {
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getRequestedDeliveryTime() {
        return requestedDeliveryTime;
    }

    public void setRequestedDeliveryTime(String requestedDeliveryTime) {
        this.requestedDeliveryTime = requestedDeliveryTime;
    }

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public DeliveryGatewayInfo getDeliveryGatewayInfo() {
        return deliveryGatewayInfo;
    }

    public void setDeliveryGatewayInfo(DeliveryGatewayInfo deliveryGatewayInfo) {
        this.deliveryGatewayInfo = deliveryGatewayInfo;
    }

}
