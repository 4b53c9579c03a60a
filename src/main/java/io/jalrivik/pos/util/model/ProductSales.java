/*
 * Holds one sales line for a product and variant: how much was sold and for what total.
 */
package io.jalrivik.pos.util.model;

import java.math.BigDecimal;

public class ProductSales {
    private String productName;
    private String variantName;
    /**
     * The quantity is a double, so it can hold fractional amounts.
     */
    private double quantity;
    /**
     * The total starts at zero, never null, until the setter replaces it.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;

    /**
     * Name and variant are fixed at construction; quantity starts at 0.
     */
    public ProductSales(String productName, String variantName) {
        this.productName = productName;
        this.variantName = variantName;
    }

    public String getProductName() {
        return productName;
    }

    public String getVariantName() {
        return variantName;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
