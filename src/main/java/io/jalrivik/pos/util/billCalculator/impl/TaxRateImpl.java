/*
 * A concrete tax rate that can only be created through this class. Two factories make exclusive,
 * dependency-free rates under the fixed business and product tax ids. The builder makes any other
 * rate.
 */
package io.jalrivik.pos.util.billCalculator.impl;

import io.jalrivik.pos.util.billCalculator.CalcOrder;
import io.jalrivik.pos.util.billCalculator.CalcUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;

public class TaxRateImpl extends CalcOrder.ModifiableTaxRate {

    private TaxRateImpl(String id, String name, BigDecimal rate, boolean includedInPrice,
                        Collection<String> dependsOnTaxIds) {
        super(id, name, rate, includedInPrice, dependsOnTaxIds);
    }

    /**
     * The percentage string is parsed by CalcUtils; the resulting rate is not included in the
     * price and depends on no other tax.
     */
    public static TaxRateImpl businessTax(String percentage) {
        return new TaxRateImpl(CalcOrder.BUSINESS_TAX_ID, "Business Tax",
                CalcUtils.percentageFrom(percentage), false, Collections.<String>emptyList());
    }

    /**
     * Same as the business tax, but takes the percentage as a double and uses the product tax id.
     */
    public static TaxRateImpl productTax(double percentage) {
        return new TaxRateImpl(CalcOrder.PRODUCT_TAX_ID, "Product Tax",
                CalcUtils.percentageFrom(percentage), false, Collections.<String>emptyList());
    }

    /**
     * Defaults are a zero rate, not included in the price, and no dependencies; id and name stay
     * null unless they are set.
     */
    public static class Builder {
        private String id;
        private String name;
        private BigDecimal rate = BigDecimal.ZERO;
        private boolean includedInPrice;
        private Collection<String> dependsOnTaxIds = Collections.emptyList();

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder rate(BigDecimal rate) {
            this.rate = rate;
            return this;
        }

        public Builder isIncludedInPrice(boolean includedInPrice) {
            this.includedInPrice = includedInPrice;
            return this;
        }

        /**
         * The collection is stored as given, not copied.
         */
        public Builder dependsOnTaxIds(Collection<String> dependsOnTaxIds) {
            this.dependsOnTaxIds = dependsOnTaxIds;
            return this;
        }

        /**
         * Each call makes a new rate from the builder's current fields, so one builder can produce
         * several rates.
         */
        public TaxRateImpl build() {
            return new TaxRateImpl(id, name, rate, includedInPrice, dependsOnTaxIds);
        }
    }
}
