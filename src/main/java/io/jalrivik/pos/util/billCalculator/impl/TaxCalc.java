/*
 * Builds tax summaries that handle taxes included in the price and taxes charged on top of other
 * taxes. For each taxed line item, the discounted price is reduced to a net amount by dividing out
 * the inclusive taxes. Taxes with no dependencies are then charged on that net, and dependent
 * taxes are charged on the net plus the first-level taxes they name. Net and tax build up per rate
 * across items and are rounded once per rate. Totals add only taxes not included in the price,
 * plus the service charge, to the discounted subtotal, and the whole-order total also adds the
 * tip.
 */
package io.jalrivik.pos.util.billCalculator.impl;

import com.calvotro.core.internal.calc.Calc;
import com.calvotro.core.internal.calc.Decimal;
import com.calvotro.core.internal.calc.Price;

import io.jalrivik.pos.util.billCalculator.CalcOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaxCalc extends Calc {

    private final CalcOrder order;

    public TaxCalc(CalcOrder order) {
        super(order);
        this.order = order;
    }

    @Override
    public List<TaxSummary> getTaxSummaries(Collection<? extends LineItem> lineItems) {
        List<TaxSummary> summaries = new ArrayList<>();
        // An order with tax removed, or a null item list, gives an empty summary list.
        if (order.isTaxRemoved() || lineItems == null) {
            return summaries;
        }
        // The order-level discount multiplier is applied to every item's already-discounted price.
        Decimal discountMultiplier = getDiscountMultiplier();
        // The linked map keeps summaries in the order each rate is first met; the tax map is only
        // read by key, so its order does not matter.
        Map<TaxRate, Price> netByRate = new LinkedHashMap<>();
        Map<TaxRate, Price> taxByRate = new HashMap<>();

        for (LineItem item : lineItems) {
            // Exchanged, refunded and untaxed items add nothing to any summary.
            if (item.isExchanged() || item.isRefunded() || item.getTaxRates() == null
                    || item.getTaxRates().isEmpty()) {
                continue;
            }
            Price gross = getPriceWithModificationsAndDiscounts(item).multiply(discountMultiplier);
            // Example: gross 110 with a single inclusive 10% rate gives divisor 1.10 and net 100.
            Price net = gross.divide(getInclusiveTaxDivisor(item.getTaxRates()));
            Map<String, Price> levelOneTaxes = new HashMap<>();
            for (TaxRate taxRate : item.getTaxRates()) {
                // First-level taxes are computed in their own pass so that the map is complete
                // before any dependent tax looks them up.
                if (dependsOn(taxRate).isEmpty()) {
                    Price tax = net.multiply(fraction(taxRate));
                    levelOneTaxes.put(taxRate.getId(), tax);
                    add(netByRate, taxByRate, taxRate, net, tax);
                }
            }
            for (TaxRate taxRate : item.getTaxRates()) {
                if (!dependsOn(taxRate).isEmpty()) {
                    // Example: net 100 with a 10% first-level tax of 10 and a 5% tax that depends
                    // on it gives a taxable amount of 110 and a tax of 5.5.
                    Price taxable = net;
                    for (String taxId : dependsOn(taxRate)) {
                        // A dependency on a tax that is not on this item, or that is itself
                        // dependent, adds nothing to the taxable amount.
                        if (levelOneTaxes.containsKey(taxId)) {
                            taxable = taxable.add(levelOneTaxes.get(taxId));
                        }
                    }
                    add(netByRate, taxByRate, taxRate, taxable, taxable.multiply(fraction(taxRate)));
                }
            }
        }

        for (Map.Entry<TaxRate, Price> entry : netByRate.entrySet()) {
            // Rounding happens once on each rate's sum, not per item, so per-item fractions are
            // not rounded separately.
            Price net = entry.getValue().round();
            Price tax = taxByRate.get(entry.getKey()).round();
            // The summary's gross is the rounded net plus the rounded tax.
            summaries.add(new TaxSummary(net.add(tax), net, tax, entry.getKey()));
        }
        return summaries;
    }

    /**
     * Adds the tax of every summary whose rate is not included in the price; included taxes are
     * already part of the item prices.
     */
    public Price getExclusiveTaxTotal() {
        Price total = Price.ZERO;
        for (TaxSummary summary : getTaxSummaries()) {
            if (!isIncludedInPrice(summary.taxRate)) {
                total = total.add(summary.tax);
            }
        }
        return total;
    }

    @Override
    public Price getTotal() {
        // The tip is added only here, at the whole-order level, and never in the per-collection
        // total.
        return getTotal(order.getLineItems()).add(order.getTip());
    }

    @Override
    public Price getTotal(Collection<? extends LineItem> lineItems) {
        Price exclusiveTax = Price.ZERO;
        for (TaxSummary summary : getTaxSummaries(lineItems)) {
            if (!isIncludedInPrice(summary.taxRate)) {
                exclusiveTax = exclusiveTax.add(summary.tax);
            }
        }
        // Inclusive taxes are left out here because they already sit inside the discounted
        // subtotal.
        return getDiscountedSubtotal(lineItems).add(exclusiveTax).add(getServiceCharge(lineItems));
    }

    /**
     * Adds the net and tax onto the running sums for the rate, or starts them if the rate has not
     * been seen yet.
     */
    private static void add(Map<TaxRate, Price> netByRate, Map<TaxRate, Price> taxByRate,
                            TaxRate taxRate, Price net, Price tax) {
        Price previousNet = netByRate.get(taxRate);
        netByRate.put(taxRate, previousNet == null ? net : previousNet.add(net));
        Price previousTax = taxByRate.get(taxRate);
        taxByRate.put(taxRate, previousTax == null ? tax : previousTax.add(tax));
    }

    // 1 + the share of the price that the inclusive taxes make up, relative to the net price
    private Decimal getInclusiveTaxDivisor(Collection<TaxRate> taxRates) {
        // Dependencies are resolved only against the rates on this same item.
        Map<String, TaxRate> byId = new HashMap<>();
        for (TaxRate taxRate : taxRates) {
            byId.put(taxRate.getId(), taxRate);
        }
        Decimal divisor = Decimal.ONE;
        for (TaxRate taxRate : taxRates) {
            if (!isIncludedInPrice(taxRate)) {
                continue;
            }
            // Example: A 10% inclusive with no dependencies adds 0.10; B 5% inclusive depending on
            // A adds (1 + 0.10) × 0.05 = 0.055, so the divisor is 1.155, and a gross of 115.5
            // gives a net of 100.
            Decimal base = Decimal.ONE;
            for (String taxId : dependsOn(taxRate)) {
                if (byId.containsKey(taxId)) {
                    base = base.add(fraction(byId.get(taxId)));
                }
            }
            divisor = divisor.add(base.multiply(fraction(taxRate)));
        }
        return divisor;
    }

    private boolean isIncludedInPrice(TaxRate taxRate) {
        // Only modifiable rates carry their own inclusive flag; any other rate follows the order's
        // VAT setting.
        if (taxRate instanceof CalcOrder.ModifiableTaxRate) {
            return ((CalcOrder.ModifiableTaxRate) taxRate).isIncludedInPrice();
        }
        return order.isVat();
    }

    private static Collection<String> dependsOn(TaxRate taxRate) {
        // A null dependency list is treated the same as no dependencies.
        if (taxRate instanceof CalcOrder.ModifiableTaxRate
                && ((CalcOrder.ModifiableTaxRate) taxRate).dependsOnTaxIds() != null) {
            return ((CalcOrder.ModifiableTaxRate) taxRate).dependsOnTaxIds();
        }
        return Collections.emptyList();
    }

    private static Decimal fraction(TaxRate taxRate) {
        // The rate is stored as a percentage, so 8.25 becomes 0.0825.
        return taxRate.getRate().divide(HUNDRED);
    }
}
