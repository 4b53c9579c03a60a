package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

/**
 * A delivery charge quoted by a delivery provider and accepted for a purchase.
 */
public class DeliveryChargeQuotation implements Serializable {
    private String quotationId;
    private String deliveryProvider;
    private float deliveryCharge;

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getDeliveryProvider() {
        return deliveryProvider;
    }

    public void setDeliveryProvider(String deliveryProvider) {
        this.deliveryProvider = deliveryProvider;
    }

    public float getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(float deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }
}
