/*
 * Serializable conditions a promotion can set: a list of eligible products, a PromoTotalAmount and
 * a minimum total amount. Each is a plain property; this class neither checks the criteria against
 * an order nor says how they combine.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PromoCriteria implements Serializable {

    private List<PromoEligibleProduct> eligibleProducts;

    private PromoTotalAmount totalAmount;

    /**
     * BigDecimal keeps the threshold exact. Compare it with compareTo, since equals also compares
     * scale, so 10.0 and 10.00 are not equal under equals.
     */
    private BigDecimal minimumTotalAmount;

    public List<PromoEligibleProduct> getEligibleProducts() {
        return eligibleProducts;
    }

    public void setEligibleProducts(List<PromoEligibleProduct> eligibleProducts) {
        this.eligibleProducts = eligibleProducts;
    }

    public PromoTotalAmount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(PromoTotalAmount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getMinimumTotalAmount() {
        return minimumTotalAmount;
    }

    public void setMinimumTotalAmount(BigDecimal minimumTotalAmount) {
        this.minimumTotalAmount = minimumTotalAmount;
    }

    @Override
    public String toString() {
        return "PromoCriteria{" +
                "eligibleProducts=" + eligibleProducts +
                ", totalAmount=" + totalAmount +
                ", minimumTotalAmount=" + minimumTotalAmount +
                '}';
    }
}
