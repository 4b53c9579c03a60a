/*
 * Serializable quotation id, provider name and float charge with no accessors.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

public class DeliveryChargeQuotation implements Serializable {
    private String quotationId;
    private String deliveryProvider;
    private float deliveryCharge;
}
