/*
 * Holds the values for one order line. OrderCalculatorImpl reads them as amounts in the same minor
 * units, taking price times quantity minus amountDiscount as the line's value. All fields are set
 * once in the constructor, and the taxRates collection is kept as the passed reference, so later
 * changes made by the caller show through.
 */
package io.jalrivik.pos.util.billCalculator.impl;

import io.jalrivik.pos.util.billCalculator.OrderCalculator;

import java.util.Collection;

public class LineItemImpl implements OrderCalculator.LineItem {

    private final String id;
    private final long price;
    private final int quantity;
    /**
     * Each rate here must be a CalcOrder.ModifiableTaxRate, because OrderCalculatorImpl casts
     * every rate to that type when it builds tax summaries.
     */
    private final Collection<OrderCalculator.TaxRate> taxRates;
    private final long amountDiscount;

    public LineItemImpl(
            final String id,
            final long price,
            final int quantity,
            final Collection<OrderCalculator.TaxRate> taxRates,
            final long amountDiscount) {
        this.id = id;
        this.price = price;
        this.quantity = quantity;
        this.taxRates = taxRates;
        this.amountDiscount = amountDiscount;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public long price() {
        return price;
    }

    @Override
    public int quantity() {
        return quantity;
    }

    @Override
    public Collection<OrderCalculator.TaxRate> taxRates() {
        return taxRates;
    }

    @Override
    public long amountDiscount() {
        return amountDiscount;
    }
}
