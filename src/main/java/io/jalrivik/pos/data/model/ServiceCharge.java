/*
 * Serializable percentage, amount and merchant delivery charge, all doubles; only the amount has a
 * getter.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class ServiceCharge implements Serializable {
    private double percentage;
    private double amount;
    private double deliveryChargeForMerchant;

    public double getAmount() {
        return amount;
    }
}
