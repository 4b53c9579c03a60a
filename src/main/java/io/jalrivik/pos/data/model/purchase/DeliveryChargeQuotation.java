package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

/**
 * A delivery charge quoted by a delivery provider and accepted for a purchase.
 */
public class DeliveryChargeQuotation implements Serializable {
    private String quotationId;
    private String deliveryProvider;
    private float deliveryCharge;
}
