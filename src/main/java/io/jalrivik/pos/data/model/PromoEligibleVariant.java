/*
 * Mutable serializable pairing of a SKU with a BigDecimal percentage, with a getter and setter for
 * each and a toString that prints both.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class PromoEligibleVariant implements Serializable {
    private String sku;
    /**
     * Kept as BigDecimal, so a value such as 12.5 keeps its exact decimal digits instead of a
     * binary double approximation.
     */
    private BigDecimal percentage;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    @Override
    public String toString() {
        return "PromoEligibleVariant{" +
                "sku='" + sku + '\'' +
                ", percentage=" + percentage +
                '}';
    }
}
