package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * One tax line of an order. {@code rate} (percent) and {@code amount} are decimal strings; the
 * general tax (id "GENERAL_TAX") has no rate.
 */
public class TaxSummary implements Serializable {
    private String id;
    private String name;
    private String rate;
    private String amount;
    private int taxDependencyLevel;
    private boolean includedInPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getTaxDependencyLevel() {
        return taxDependencyLevel;
    }

    public void setTaxDependencyLevel(int taxDependencyLevel) {
        this.taxDependencyLevel = taxDependencyLevel;
    }

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }

    public void setIncludedInPrice(boolean includedInPrice) {
        this.includedInPrice = includedInPrice;
    }
}
