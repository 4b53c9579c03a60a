package io.jalrivik.pos.util.billCalculator.impl;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.BinaryOperator;

import io.jalrivik.pos.util.billCalculator.CalcOrder;
import io.jalrivik.pos.util.billCalculator.OrderCalculator;
import io.jalrivik.pos.util.billCalculator.Rounding;
import io.jalrivik.pos.util.billCalculator.UnRoundedTaxSummary;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static io.jalrivik.pos.util.billCalculator.CalcUtils.MAX_DECIMAL_SCALE;

/**
 * Computes totals, service charges and tax summaries of an {@link Order}, all in cents.
 */
public class OrderCalculatorImpl implements OrderCalculator {

    /**
     * Read afresh on every call; nothing is cached, so each getter recomputes its subtotals and
     * tax summaries from the order's current line items.
     */
    private final Order order;
    /**
     * Applied at every step that turns a fractional amount into whole cents: the discounted
     * subtotal, the service charge, each line's discounted total and each summed tax charge.
     */
    private final Rounding rounding;

    /**
     * @param order    the order to compute the amounts for
     * @param rounding a format policy that can be customized to define how Java should be rounding
     *                 the floating point calculations
     */
    OrderCalculatorImpl(final Order order, final Rounding rounding) {
        this.order = order;
        this.rounding = rounding;
    }

    /**
     * Computes the total order amount by adding the discounted subtotal with the exclusive tax
     * amount (unless the order is VAT), the tip, the service charge and the delivery charge.
     *
     * @return the total computed order amount
     */
    @Override
    public long getTotal() {
        long discountedSubtotal = getDiscountedSubtotal();
        // A VAT order leaves exclusive tax out of the total; inclusive tax is never added here
        // because it is already part of the item prices in the subtotal.
        long taxAmount = order.isVat() ? 0 : getExclusiveTaxTotal();
        // Each term is rounded on its own before adding, so the total equals the sum of these
        // rounded parts; e.g. 8500 discounted subtotal + 850 exclusive tax + 200 tip + 425 service
        // + 0 delivery = 9975.
        return discountedSubtotal + taxAmount + order.tip() + getServiceCharge() +
                order.deliveryCharge();
    }

    /**
     * The subtotal is the full price of all the line items, without any item or order level
     * discounts, taxes, tips or other charges.
     *
     * @return the sum of price times quantity over all the line items
     */
    @Override
    public long getSubTotal() {
        // never apply order level discount here, since subtotal is always calculated full price
        return getLineSubtotalWithoutDiscounts();
    }

    /**
     * Calculates the rate specified service charge amount based on the discounted subtotal amount.
     *
     * @return the computed service charge by multiplying the specified percentage to the
     * discounted subtotal amount
     */
    @Override
    public long getServiceCharge() {
        BigDecimal serviceCharge = order.serviceChargePercentage()
                .multiply(BigDecimal.valueOf(getDiscountedSubtotal()));
        // The product goes through double before rounding; e.g. 0.125 × 4550 = 568.75, which
        // HalfUpRounding turns into 569.
        return rounding.round(serviceCharge.doubleValue());
    }

    @Override
    public Tax getTax() {
        long total = 0;
        long inclusive = 0;
        long exclusive = 0;

        // Inclusive and exclusive each sum the already rounded per-rate amounts, so total always
        // equals inclusive plus exclusive.
        Collection<TaxSummary> taxSummaries = getTaxSummaries();
        for (TaxSummary summary : taxSummaries) {
            total += summary.amount();
            if (summary.taxRate().isIncludedInPrice()) {
                inclusive += summary.amount();
            } else {
                exclusive += summary.amount();
            }
        }
        return new TaxImpl(total, inclusive, exclusive);
    }

    @Override
    public Collection<TaxSummary> getTaxSummaries() {
        // When two line items carry the same tax rate id, their unrounded charges are added and
        // the first summary's rate object is kept.
        BinaryOperator<UnRoundedTaxSummary> operator =
                (UnRoundedTaxSummary a, UnRoundedTaxSummary b) -> {
                    BigDecimal taxCharge = a.getTaxCharge().add(b.getTaxCharge());
                    return new UnRoundedTaxSummary(taxCharge, a.getTaxRate());
                };

        // Rounding only after this merge keeps per-line fractions from compounding: two lines that
        // each owe 12.4 cents for one rate give 24.8, which rounds to 25, whereas rounding each
        // line would give 24.
        Map<String, UnRoundedTaxSummary> unRoundedTaxSummaryMap =
                Stream.of(order.lineItems())
                        .flatMap(lineItem -> Stream.of(getUnRoundedLineItemTaxSummary(lineItem)))
                        // consolidate unrounded charges by their tax rate id
                        .collect(Collectors.toMap(
                                unRoundedTaxSummary -> unRoundedTaxSummary.getTaxRate().id(),
                                unRoundedTaxSummary -> unRoundedTaxSummary,
                                operator));

        final Collection<UnRoundedTaxSummary> unRoundedTaxSummaries = unRoundedTaxSummaryMap
                .values();

        return Stream.of(unRoundedTaxSummaries)
                .<TaxSummary>map(unRoundedTaxSummary -> {
                    long taxCharge = rounding.round(unRoundedTaxSummary.getTaxCharge());
                    return new TaxSummaryImpl(taxCharge, unRoundedTaxSummary.getTaxRate());
                })
                .collect(Collectors.toList());
    }

    private long getExclusiveTaxTotal() {
        long total = 0;
        Collection<TaxSummary> taxSummaries = getTaxSummaries();
        for (TaxSummary summary : taxSummaries) {
            if (!summary.taxRate().isIncludedInPrice()) {
                total += summary.amount();
            }
        }
        return total;
    }

    /**
     * Applies the order level discount to the line item subtotal.
     *
     * @return the rounded subtotal after the order discount multiplier is applied
     */
    private long getDiscountedSubtotal() {
        long subtotal = getLineItemSubtotal();
        BigDecimal factor = getOrderDiscountMultiplier();
        // For example, an item subtotal of 10000 with an order discount of 1500 gives a multiplier
        // of 0.85000 and a discounted subtotal of 8500.
        BigDecimal discountedSubtotal = factor.multiply(BigDecimal.valueOf(subtotal));
        return rounding.round(discountedSubtotal.doubleValue());
    }

    private long getLineItemSubtotal() {
        long subtotal = 0;
        for (LineItem lineItem : order.lineItems()) {
            // A line's result may be negative when its item discount exceeds price times quantity;
            // it is not clamped here, unlike in getItemTotalAfterAllDiscounts.
            subtotal += getItemTotalAfterItemDiscounts(lineItem);
        }
        return subtotal;
    }

    // returns the subtotal price of the order without taking any discounts into account
    private long getLineSubtotalWithoutDiscounts() {
        long subtotal = 0;
        for (LineItem item : order.lineItems()) {
            subtotal += item.price() * item.quantity();
        }
        return subtotal;
    }

    private long getItemTotalAfterAllDiscounts(LineItem lineItem) {
        long preOrderDiscounts = getItemTotalAfterItemDiscounts(lineItem);
        // The order discount is spread over the lines in proportion to their size: with a
        // multiplier of 0.85, a line worth 3000 after item discounts becomes 2550.
        double itemTotalValue = getOrderDiscountMultiplier().multiply(BigDecimal.valueOf(preOrderDiscounts)).doubleValue();
        long itemTotal = rounding.round(itemTotalValue);

        // A line whose item discount exceeds its price times quantity is treated as zero, so it
        // produces no negative tax.
        if (itemTotal < 0) {
            return 0L;
        }
        return itemTotal;
    }

    private long getItemTotalAfterItemDiscounts(LineItem lineItem) {
        return (lineItem.price() * lineItem.quantity()) - lineItem.amountDiscount();
    }

    // the share of the line item subtotal that remains after the order level discount
    private BigDecimal getOrderDiscountMultiplier() {
        long orderAmountDiscount = order.amountDiscount();
        long subtotal = getLineItemSubtotal();

        // A discount larger than the subtotal makes every line worth zero rather than negative; an
        // equal discount also gives zero, through the division below.
        if (orderAmountDiscount > subtotal) {
            return BigDecimal.ZERO;
        }

        if (subtotal > 0) {
            BigDecimal multiplierDenominator = BigDecimal.valueOf(subtotal);
            BigDecimal multiplierNumerator = BigDecimal.valueOf(subtotal - orderAmountDiscount);
            // Five decimals with HALF_UP; e.g. a subtotal of 3000 and a discount of 1000 give
            // 2000/3000 = 0.66667, and 3000 × 0.66667 = 2000.01, which rounds back to 2000.
            return multiplierNumerator.divide(multiplierDenominator, MAX_DECIMAL_SCALE, RoundingMode.HALF_UP);
        }

        // A zero or negative subtotal leaves amounts unchanged and avoids dividing by zero.
        return BigDecimal.ONE;
    }

    private Collection<UnRoundedTaxSummary> getUnRoundedLineItemTaxSummary(LineItem lineItem) {
        BigDecimal taxableItemTotal = getTaxableItemTotal(lineItem);
        Map<String, UnRoundedTaxSummary> levelOneTaxes = levelOneTaxSummaries(lineItem, taxableItemTotal);
        // Level-one summaries must be built first, because level-two charges are computed on top
        // of them.
        Map<String, UnRoundedTaxSummary> levelTwoTaxes = levelTwoTaxSummaries(lineItem, taxableItemTotal, levelOneTaxes);

        List<UnRoundedTaxSummary> taxSummaries = new ArrayList<>(levelOneTaxes.values());
        taxSummaries.addAll(levelTwoTaxes.values());

        return taxSummaries;
    }

    // returns the Line Item total after all discounts with the inclusive taxes taken out of it
    private BigDecimal getTaxableItemTotal(LineItem lineItem) {
        BigDecimal total = BigDecimal.valueOf(getItemTotalAfterAllDiscounts(lineItem));
        BigDecimal divisor = getInclusiveTaxDivisor(lineItem);
        // Backs inclusive taxes out of the price: an 1100 line with one inclusive rate of 0.1 is
        // divided by 1.1 to give 1000.00000, and every rate on the line is then charged on that
        // amount.
        BigDecimal result = total.divide(divisor, MAX_DECIMAL_SCALE, RoundingMode.HALF_UP);

        return result;
    }

    private BigDecimal getInclusiveTaxDivisor(LineItem lineItem) {
        // Looking rates up by id lets level-two rates find the rates they depend on among this
        // line's own rates.
        final Map<String, TaxRate> taxRates = Stream.of(lineItem.taxRates())
                .collect(Collectors.toMap(TaxRate::id, tr -> tr));
        BigDecimal inclusiveTaxDivisor = BigDecimal.ONE;
        for (TaxRate tr : lineItem.taxRates()) {
            // Only inclusive rates add to the divisor, which starts at one, so a line with no
            // inclusive rates is divided by one.
            if (tr.isIncludedInPrice()) {
                inclusiveTaxDivisor = inclusiveTaxDivisor.add(getInclusiveTaxDivisorSum(tr, taxRates));
            }
        }
        return inclusiveTaxDivisor;
    }

    private BigDecimal getInclusiveTaxDivisorSum(final TaxRate t, final Map<String, TaxRate> taxRates) {
        if (t.isLevelOneTax()) {
            return t.rate();
        }
        if (t.isLevelTwoTax()) {
            // Dependencies that are not on this line are skipped, and the rest are summed onto
            // one, whether or not they are inclusive.
            BigDecimal dTax = Stream.of(t.dependsOnTaxIds())
                    .filter(taxRates::containsKey)
                    .map(taxRate -> taxRates.get(taxRate).rate())
                    .reduce(BigDecimal.ONE, BigDecimal::add);
            // For example, a level-two rate of 0.05 that depends on a rate of 0.1 adds 0.05 × 1.1
            // = 0.055 to the divisor, matching the compounding in levelTwoTaxSummaries.
            return dTax.multiply(t.rate());
        }
        return BigDecimal.ZERO;
    }

    private Map<String, UnRoundedTaxSummary> levelOneTaxSummaries(LineItem lineItem,
                                                                  BigDecimal taxableItemTotal) {
        Map<String, UnRoundedTaxSummary> levelOneTaxMap = new HashMap<>();

        Collection<TaxRate> filteredTaxRates = lineItem.taxRates();

        filteredTaxRates.stream()
                .filter(TaxRate::isLevelOneTax)
                .forEach(taxRate -> {
                    // Charges stay unrounded here; the cast requires each rate to be a
                    // CalcOrder.ModifiableTaxRate, or ClassCastException is thrown.
                    UnRoundedTaxSummary taxSummary = new
                            UnRoundedTaxSummary(taxRate.rate().multiply(taxableItemTotal), (CalcOrder.ModifiableTaxRate) taxRate);
                    // A second rate with the same id on one line replaces the first.
                    levelOneTaxMap.put(taxRate.id(), taxSummary);
                });

        return Collections.unmodifiableMap(levelOneTaxMap);
    }

    private Map<String, UnRoundedTaxSummary> levelTwoTaxSummaries(final LineItem lineItem,
                                                                  final BigDecimal taxableItemTotal,
                                                                  final Map<String, UnRoundedTaxSummary> levelOneTaxMap) {
        Map<String, UnRoundedTaxSummary> levelTwoTaxMap = new HashMap<>();
        lineItem.taxRates().stream()
                .filter(TaxRate::isLevelTwoTax)
                .forEach(taxRate -> {
                    // The base for a level-two rate is the taxable total plus the unrounded
                    // charges of the level-one rates it depends on; e.g. 1000 + 100 from a 0.1
                    // rate gives 1100, on which a 0.05 rate then charges 55.
                    BigDecimal taxable = taxableItemTotal;
                    for (String dependantTaxRateId : taxRate.dependsOnTaxIds()) {
                        // Only this line's level-one charges are looked up, so a dependency on
                        // another level-two rate or on an absent rate adds nothing.
                        final UnRoundedTaxSummary tax = levelOneTaxMap.get(dependantTaxRateId);
                        if (tax != null) {
                            taxable = taxable.add(tax.getTaxCharge());
                        }
                    }
                    UnRoundedTaxSummary taxSummary = new
                            UnRoundedTaxSummary(taxRate.rate().multiply(taxable), (CalcOrder.ModifiableTaxRate) taxRate);
                    levelTwoTaxMap.put(taxRate.id(), taxSummary);
                });

        return Collections.unmodifiableMap(levelTwoTaxMap);
    }

    private static class TaxImpl implements Tax {
        private final long total;
        private final long inclusive;
        private final long exclusive;

        TaxImpl(long total, long inclusive, long exclusive) {
            this.total = total;
            this.inclusive = inclusive;
            this.exclusive = exclusive;
        }

        @Override
        public long total() {
            return total;
        }

        @Override
        public long inclusive() {
            return inclusive;
        }

        @Override
        public long exclusive() {
            return exclusive;
        }
    }

    /**
     * Pairs a rounded per-rate amount with the rate object kept from the merge.
     */
    private static class TaxSummaryImpl implements TaxSummary {

        private final long amount;
        private final TaxRate taxRate;

        TaxSummaryImpl(final long amount, final TaxRate taxRate) {
            this.amount = amount;
            this.taxRate = taxRate;
        }

        @Override
        public long amount() {
            return amount;
        }

        @Override
        public TaxRate taxRate() {
            return taxRate;
        }
    }
}
