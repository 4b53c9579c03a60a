/*
 * Read-only serializable promo code, title and double amount, with getters only and no constructor
 * that takes values.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class Promo implements Serializable {
    private String promoCode;
    private String promoTitle;
    private double amount;

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public double getAmount() {
        return amount;
    }
}
