/*
 * Read-only serializable tax line with id, name, rate, amount, a dependency level and an
 * included-in-price flag.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class TaxSummary implements Serializable {
    private String id;
    private String name;
    /**
     * Rate and amount are kept as strings, so any arithmetic on them needs parsing first.
     */
    private String rate;
    private String amount;
    private int taxDependencyLevel;
    private boolean includedInPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getAmount() {
        return amount;
    }

    public int getTaxDependencyLevel() {
        return taxDependencyLevel;
    }

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }
}
