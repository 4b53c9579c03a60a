/*
 * Serializable wrapper for one BigDecimal percentage, created empty or with a value; it has a
 * getter and toString but no setter.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class PromoTotalAmount implements Serializable {
    private BigDecimal percentage;

    public PromoTotalAmount() {
    }

    public PromoTotalAmount(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    @Override
    public String toString() {
        return "PromoTotalAmount{percentage=" + percentage + '}';
    }
}
