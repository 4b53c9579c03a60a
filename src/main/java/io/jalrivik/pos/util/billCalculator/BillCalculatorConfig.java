/*
 * Immutable bill-calculation settings assembled through Builder: business, rounding, currency
 * meta, currency data and supported pickup subtypes. The service charge and tax rate are read from
 * the business on each call and are null when no business was set. Builder has no required fields,
 * and build() does no validation.
 */
package io.jalrivik.pos.util.billCalculator;

import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.CurrencyMeta;

import java.util.List;

public class BillCalculatorConfig {

    private final Business business;
    private final Rounding rounding;
    private final CurrencyMeta currencyMeta;
    private final CurrencyData currencyData;
    private final List<String> pickupSubtypesSupported;

    private BillCalculatorConfig(Builder builder) {
        this.business = builder.business;
        this.rounding = builder.rounding;
        this.currencyMeta = builder.currencyMeta;
        this.currencyData = builder.currencyData;
        // The list reference itself is stored, so later changes to the caller's list show through
        // this config.
        this.pickupSubtypesSupported = builder.pickupSubtypesSupported;
    }

    public Rounding getRounding() {
        return rounding;
    }

    public CurrencyMeta getCurrencyMeta() {
        return currencyMeta;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public List<String> getPickupSubtypesSupported() {
        return pickupSubtypesSupported;
    }

    public String getServiceChargePercentage() {
        return business == null ? null : business.getServiceChargePercentage();
    }

    public String getTaxRate() {
        return business == null ? null : business.getTaxPercentage();
    }

    public boolean isTaxInclusive() {
        // Always false, whatever the business settings.
        return false;
    }

    public static class Builder {
        private Business business;
        private Rounding rounding;
        /**
         * Defaults to BASE_TEN_EXP_TWO; calling currencyMeta(null) replaces the default with null.
         */
        private CurrencyMeta currencyMeta = CurrencyMeta.BASE_TEN_EXP_TWO;
        private CurrencyData currencyData;
        private List<String> pickupSubtypesSupported;

        public Builder business(Business business) {
            this.business = business;
            return this;
        }

        public Builder rounding(Rounding rounding) {
            this.rounding = rounding;
            return this;
        }

        public Builder currencyMeta(CurrencyMeta currencyMeta) {
            this.currencyMeta = currencyMeta;
            return this;
        }

        public Builder currencyData(CurrencyData currencyData) {
            this.currencyData = currencyData;
            return this;
        }

        public Builder pickupSubtypesSupported(List<String> pickupSubtypesSupported) {
            this.pickupSubtypesSupported = pickupSubtypesSupported;
            return this;
        }

        public BillCalculatorConfig build() {
            return new BillCalculatorConfig(this);
        }
    }
}
