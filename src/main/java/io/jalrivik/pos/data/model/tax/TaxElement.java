/*
 * Mutable serializable tax entry with an id, a name, a string rate, and included-in-price and
 * exempted flags, each with a getter and a setter that apply no checks.
 */
package io.jalrivik.pos.data.model.tax;

import java.io.Serializable;

public class TaxElement implements Serializable {
    private String id;
    private String name;
    /**
     * Kept as a string, so any text is accepted and numeric use requires parsing.
     */
    private String rate;
    private boolean includedInPrice;
    /**
     * Independent of includedInPrice; both flags default to false and may be true together.
     */
    private boolean exempted;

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

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }

    public void setIncludedInPrice(boolean includedInPrice) {
        this.includedInPrice = includedInPrice;
    }

    public boolean isExempted() {
        return exempted;
    }

    public void setExempted(boolean exempted) {
        this.exempted = exempted;
    }
}
