package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * A charge on an order (service charge, or the delivery charge with the merchant's share).
 */
public class ServiceCharge implements Serializable {
    private double percentage;
    private double amount;
    private double deliveryChargeForMerchant;

    public double getAmount() {
        return amount;
    }
}
