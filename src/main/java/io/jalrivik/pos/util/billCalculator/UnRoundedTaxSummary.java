/*
 * Holds one tax rate's charge at full BigDecimal precision, so that charges for the same rate
 * across line items can be summed before a single rounding.
 */
package io.jalrivik.pos.util.billCalculator;

import java.math.BigDecimal;

public class UnRoundedTaxSummary {
    private final BigDecimal taxCharge;
    private final CalcOrder.ModifiableTaxRate taxRate;

    public UnRoundedTaxSummary(BigDecimal taxCharge, CalcOrder.ModifiableTaxRate taxRate) {
        this.taxCharge = taxCharge;
        this.taxRate = taxRate;
    }

    public BigDecimal getTaxCharge() {
        return taxCharge;
    }

    public CalcOrder.ModifiableTaxRate getTaxRate() {
        return taxRate;
    }
}
