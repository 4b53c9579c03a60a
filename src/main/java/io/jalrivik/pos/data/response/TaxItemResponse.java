/*
 * A read-only tax definition: id, name, rate and whether the tax is already included in the price.
 */
package io.jalrivik.pos.data.response;

public class TaxItemResponse {
    private String id;
    private String name;
    private String rate;
    private boolean includedInPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The rate is a string, so callers must parse it before doing any arithmetic.
     */
    public String getRate() {
        return rate;
    }

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }
}
