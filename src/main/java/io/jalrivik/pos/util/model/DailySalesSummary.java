/*
 * Groups per-key product sales with one revenue summary. Both fields start as empty or zeroed
 * objects, so callers can add to them without null checks, though the setters can replace them
 * with null.
 */
package io.jalrivik.pos.util.model;

import java.util.HashMap;

public class DailySalesSummary {
    /**
     * The getter returns this same map, so puts through it change this summary directly.
     */
    private HashMap<String, ProductSales> productSalesForPurchase = new HashMap<>();
    /**
     * Allowed because RevenueSummary's package-private constructor is visible within this package.
     */
    private RevenueSummary revenueSummary = new RevenueSummary();

    public DailySalesSummary() {
    }

    public HashMap<String, ProductSales> getProductSalesForPurchase() {
        return productSalesForPurchase;
    }

    public void setProductSalesForPurchase(HashMap<String, ProductSales> productSalesForPurchase) {
        this.productSalesForPurchase = productSalesForPurchase;
    }

    public RevenueSummary getRevenueSummary() {
        return revenueSummary;
    }

    public void setRevenueSummary(RevenueSummary revenueSummary) {
        this.revenueSummary = revenueSummary;
    }
}
