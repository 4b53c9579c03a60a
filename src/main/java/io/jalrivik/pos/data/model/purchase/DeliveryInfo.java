/*
 * Holds delivery details: who collects, the requested delivery time as a string, a delivery area,
 * an Address, the accepted DeliveryChargeQuotation and a float charge for the merchant. Like
 * CollectionInfo, it extends Request, is Serializable and is held by PurchaseRequest in its
 * deliveryInfo field. It has only the implicit no-argument constructor, so every field starts null
 * or 0.0 and is filled through its setter.
 */
package io.jalrivik.pos.data.model.purchase;

import io.jalrivik.pos.data.request.Request;

import java.io.Serializable;

public class DeliveryInfo extends Request implements Serializable {

    private String collectorName;
    private String requestedDeliveryTime;
    private String deliveryArea;
    private Address deliveryAddress;

    private DeliveryChargeQuotation acceptedDeliveryChargeQuotation;

    /**
     * Kept as a float, so amounts such as 0.1 are stored only approximately. Nothing here derives
     * it from the accepted quotation, so it must be set on its own.
     */
    private float deliveryChargeForMerchant;

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public String getRequestedDeliveryTime() {
        return requestedDeliveryTime;
    }

    public void setRequestedDeliveryTime(String requestedDeliveryTime) {
        this.requestedDeliveryTime = requestedDeliveryTime;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public DeliveryChargeQuotation getAcceptedDeliveryChargeQuotation() {
        return acceptedDeliveryChargeQuotation;
    }

    public void setAcceptedDeliveryChargeQuotation(DeliveryChargeQuotation acceptedDeliveryChargeQuotation) {
        this.acceptedDeliveryChargeQuotation = acceptedDeliveryChargeQuotation;
    }

    public float getDeliveryChargeForMerchant() {
        return deliveryChargeForMerchant;
    }

    public void setDeliveryChargeForMerchant(float deliveryChargeForMerchant) {
        this.deliveryChargeForMerchant = deliveryChargeForMerchant;
    }
}
