package com.calvotro.core.internal.calc;

import com.calvotro.core.internal.Lists;
import com.calvotro.core.internal.Maps;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Computes line, subtotal, discount, tax, service charge and payment amounts for one Order. Most
 * values are read through the validator, and derived amounts are rounded with Price.round() at
 * each step.
 */
public class Calc {

    private final Order order;
    private final Logger log;
    private final Validator validator;

    public static final Decimal HUNDRED = new Decimal(100L);

    /**
     * Use instead of divide(Decimal) to allow schemes where we can encounter infinite or long-running decimals.
     * @param numerator dividend.
     * @param denominator divisor.  cannot be zero.
     * @return numerator/divisor with a max scale of 7
     * @throws ArithmeticException if divisor is zero.
     */
    public static Decimal divideFixedScale(Decimal numerator, Decimal denominator) {
        // Rounds to 7 decimal places, half up, so a non-terminating quotient still returns. For
        // example, 1/3 gives 0.3333333 and a split percent of 50 gives 0.5000000.
        return numerator.divide(denominator, 7, RoundingMode.HALF_UP);
    }

    public Calc(Order order) {
        this(order, null);
    }

    /**
     * A null logger is replaced by a no-op one, so warn() can be called later without null checks.
     * The validator is built only after both fields are set.
     */
    public Calc(Order order, Logger logger) {
        if (order == null) {
            throw new NullPointerException("order cannot be null");
        }
        if (logger == null) {
            logger = new NoLog();
        }
        this.order = order;
        this.log = logger;
        validator = new Validator(order, log);
    }

    /**
     * unit price * quantity * split percent
     * @return Amount before discounts, modifications, service charge, tax, tip.
     */
    public Price getExtendedPrice(LineItem item) {
        Price price = validator.getPrice(item);
        Decimal unitQuantity = validator.getUnitQuantity(item);
        Price extendedPrice = price.multiply(unitQuantity);

        // Split percent is stored as a whole-number percent, so it is scaled to a fraction first.
        // For example, 25 becomes 0.25, so 4 × 10.00 × 0.25 gives 10.00.
        Decimal splitPercent = divideFixedScale(validator.getSplitPercent(item), HUNDRED);
        extendedPrice = extendedPrice.multiply(splitPercent);

        return extendedPrice.round();
    }


    /**
     * getExtendedPrice(price with modifications) * quantity
     * @return Amount before discounts, service charge, tax, tip.
     */
    public Price getPriceWithModifications(LineItem item) {
        return getPrice(item, true, false);
    }

    /**
     * getExtendedPrice(price with modifications and discounts) * quantity
     * @return Amount before service charge, tax, tip.
     */
    public Price getPriceWithModificationsAndDiscounts(LineItem item) {
        return getPrice(item, true, true);
    }

    private Price getPrice(LineItem item, boolean includeModifications, boolean includeDiscounts) {
        Price amountPreDiscount = getExtendedPrice(item);
        // A negative pre-discount amount is returned as is, so modifications and discounts are
        // never applied to it.
        if (amountPreDiscount.isLessThan(Price.ZERO)) {
            return amountPreDiscount;
        }
        // The extended price already carries the split, so the modification and the amount
        // discount are scaled by the same fraction to match.
        Decimal splitPercent = divideFixedScale(validator.getSplitPercent(item), HUNDRED);
        Price totalModifications = amountPreDiscount;
        if (includeModifications) {
            totalModifications = amountPreDiscount.add(
                validator.getModification(item).multiply(splitPercent).round());
        }
        Price discounts = Price.ZERO;
        if (includeDiscounts) {
            discounts = validator.getLineAmountDiscount(item).multiply(splitPercent).round();
            // Every percent discount is taken from the same modified amount, so they add rather
            // than compound. For example, two 10% discounts on 10.00 take 2.00 off, not 1.90.
            for (Decimal percent : validator.getLinePercentDiscounts(item)) {
                Decimal portion = divideFixedScale(percent, HUNDRED);
                Price price = totalModifications.multiply(portion).round();
                discounts = discounts.add(price);
            }
            // If after discounts the price is negative, just return zero.
            if (discounts.isGreaterThan(totalModifications)) {
                return Price.ZERO;
            }
        }
        return totalModifications.subtract(discounts);
    }

    /**
     * Sum of getPriceWithModificationsAndDiscounts() for line items.
     * Doesn't include tax, service charge, or tip.
     * Includes line item discounts, excludes order discounts.
     * Excludes exchanged line items, but includes refunded line items.
     * @return subtotal.
     */
    public Price getLineSubtotalBeforeRefunds() {
        return getLineSubtotal(true);
    }

    /**
     * Sum of getPriceWithModificationsAndDiscounts() for line items.
     * Includes line item discounts, excludes order discounts.
     * Excludes exchanged or refunded line items from subtotal.
     * @return subtotal.
     */
    public Price getLineSubtotal() {
        return getLineSubtotal(false);
    }

    private Price getLineSubtotal(boolean withRefundedLineItems) {
        // Only this path subtracts the combo discount. The collection overloads return the plain
        // sum.
        return getLineSubtotal(order.getLineItems(), withRefundedLineItems).subtract(validator.getComboDiscount());
    }

    /**
     * Sum of getPriceWithModificationsAndDiscounts() for the given list of line items.
     * Doesn't include tax, service charge, or tip.
     * Includes line item discounts, excludes order discounts.
     * Excludes exchanged line items, but includes refunded line items.
     * @param lineItems to sum
     * @return subtotal.
     */
    public Price getLineSubtotalBeforeRefunds(Collection<? extends LineItem> lineItems) {
        return getLineSubtotal(lineItems, true);
    }

    /**
     * Sum of getPriceWithModificationsAndDiscounts() for the given list of line items.
     * Includes line item discounts, excludes order discounts.
     * Excludes exchanged or refunded line items from subtotal.
     * @param lineItems to sum.
     * @return subtotal.
     */
    public Price getLineSubtotal(Collection<? extends LineItem> lineItems) {
        return getLineSubtotal(lineItems, false);
    }

    private Price getLineSubtotal(Collection<? extends LineItem> lineItems, boolean withRefundedLineItems) {
        if (lineItems == null) {
            return Price.ZERO;
        }
        Price lineItemSubtotal = Price.ZERO;
        for (LineItem item : lineItems) {
            // Exchanged items are always left out. Refunded items are counted only when the flag
            // asks for them.
            if (!item.isExchanged() && (withRefundedLineItems || !item.isRefunded())) {
                lineItemSubtotal = lineItemSubtotal.add(getPriceWithModificationsAndDiscounts(item));
            }
        }
        return lineItemSubtotal;
    }

    /**
     * Sum of getPriceWithModifications() for line items.
     * Excludes discounts.
     * Excludes exchanged or refunded line items from subtotal.
     * @return subtotal.
     */
    public Price getLineSubtotalWithoutDiscounts(Collection<? extends LineItem> lineItems) {
        if (lineItems == null) {
            return Price.ZERO;
        }
        Price lineItemSubtotal = Price.ZERO;
        for (LineItem lineItem : lineItems) {
            if (!lineItem.isExchanged() && !lineItem.isRefunded())  {
                lineItemSubtotal = lineItemSubtotal.add(getPriceWithModifications(lineItem));
            }
        }
        return lineItemSubtotal;
    }

    /**
     * The portion of each line item that stays after applying all discounts.
     * i.e. discounted amount / pre-discount amount
     * Made to be multiplied to line item subtotals before taxes and tip.
     * Tip isn't included here because it's not a discount.
     * Always 0 <= value <= 1.  1.00 or 100% indicates no discounting.
     * Computation takes refunds into consideration.
     * @return decimal multiplicand
     */
    public Decimal getDiscountMultiplier() {
        Price lineSubtotal = getLineSubtotal(order.getLineItems());
        // A zero or negative subtotal returns 1, so the division at the end never divides by zero.
        if (lineSubtotal.compareTo(Decimal.ZERO) <= 0) {
            return Decimal.ONE;
        }

        // Here the combo discount is handled as an order-level amount discount, next to the order
        // amount discount.
        Price orderDiscounts = validator.getOrderAmountDiscount().add(validator.getComboDiscount());

        // apply paid amount discounts if there have been refunds
        // skip entirely if it would involve division by zero
        Price lineSubtotalBeforeRefunds = getLineSubtotalBeforeRefunds(order.getLineItems());
        Price refundAmount = lineSubtotalBeforeRefunds.subtract(lineSubtotal);
        if (refundAmount.isGreaterThan(Price.ZERO)) {

            // Amount discounts shrink by the refunded share. For example, a subtotal of 100.00
            // before refunds and 80.00 after gives 0.2, so a 10.00 discount becomes 8.00.
            Price refundPercent = refundAmount.divide(lineSubtotalBeforeRefunds);

            // Remove the percent of apportioned discount equal to refund percent
            orderDiscounts = orderDiscounts.subtract(refundPercent.multiply(orderDiscounts));
        }

        for (Decimal orderPercent : validator.getOrderPercentDiscounts()) {
            // Percent discounts are taken from the subtotal after refunds, so they already scale
            // with refunds and are not reduced again.
            Price discountAmount = lineSubtotal.multiply(divideFixedScale(orderPercent, HUNDRED)).round();
            orderDiscounts = orderDiscounts.add(discountAmount);
        }

        if (orderDiscounts.isGreaterThan(lineSubtotal)) {
            return Decimal.ZERO;
        }
        // For example, a subtotal of 50.00 with 10.00 of order discounts gives 0.8000000.
        return divideFixedScale(lineSubtotal.subtract(orderDiscounts), lineSubtotal);
    }

    /**
     * Amount after discounts _before_ taxes and tip
     * @return amount
     */
    public Price getDiscountedSubtotal() {
        return getDiscountedSubtotal(order.getLineItems());
    }

    /**
     * Amount after discounts _before_ taxes and tip
     * @return amount
     */
    public Price getDiscountedSubtotal(Collection<? extends LineItem> lineItems) {
        Price subtotal = getLineSubtotal(lineItems);
        return subtotal.multiply(getDiscountMultiplier()).round();
    }

    public List<TaxSummary> getTaxSummaries() {
        return getTaxSummaries(order.getLineItems());
    }

    /**
     * Tax breakdowns by TaxRate.
     * Tax amount is rounded, so sum of tax amounts is order tax amount.
     * VAT order:
     *     gross: amount after the line item / order discounts (but before tip)
     *     tax: ((rate/(rate+100)) * gross)
     *     net: gross - (gross * (rate/(rate+100)))
     * Non-VAT order:
     *     gross: (amount after the line item / order discounts * rate%) + (amount after the line item / order discounts)
     *     tax: amount after the line item / order discounts * rate%
     *     net: amount after the line item / order discounts
     * @return list of tax summaries.
     */
    public List<TaxSummary> getTaxSummaries(Collection<? extends LineItem> lineItems) {
        List<TaxSummary> summaries = Lists.newArrayList();

        // When tax is removed, the list is always empty, so getTax() returns zero.
        if (order.isTaxRemoved()) {
            return summaries;
        }

        Map<TaxRate, List<LineItem>> itemsByTaxRate = groupByTaxRate(lineItems);
        for (Map.Entry<TaxRate, List<LineItem>> entry : itemsByTaxRate.entrySet()) {
            // Each rate is taxed on the discounted subtotal of only the items carrying it. An item
            // with two rates counts toward both groups.
            Price preTaxPrice = getDiscountedSubtotal(entry.getValue());
            TaxSummary summary = getTaxSummary(entry.getKey(), preTaxPrice, order.isVat());
            summaries.add(summary);
        }
        return summaries;
    }

    /**
     * For VAT, gross already includes tax. For example, gross 110.00 at rate 10 gives tax 10.00
     * and net 100.00. Otherwise the passed amount is treated as net: 100.00 at rate 10 gives tax
     * 10.00 and gross 110.00.
     */
    public static TaxSummary getTaxSummary(TaxRate taxRate, Price gross, boolean isVat) {
        Price tax;
        Price net;
        if (isVat) {
            tax = gross.multiply(taxRate.getRate()).divide(HUNDRED.add(taxRate.getRate())).round();
            net = gross.subtract(tax);
        } else {
            tax = gross.multiply(taxRate.getRate()).divide(HUNDRED).round();
            net = gross;
            gross = net.add(tax);
        }

        return new TaxSummary(gross, net, tax, taxRate);
    }

    /**
     * Groups use TaxRate as a HashMap key, so its equals and hashCode decide which items share a
     * group. A null collection gives an empty map.
     */
    static Map<TaxRate, List<LineItem>> groupByTaxRate(Collection<? extends LineItem> lineItems) {
        Map<TaxRate, List<LineItem>> itemsByTaxRate = Maps.newHashMap();
        if (lineItems == null) {
            return itemsByTaxRate;
        }
        for (LineItem lineItem : lineItems) {
            // Iterates a copy of the item's tax rates rather than the collection it returns.
            for (TaxRate taxRate : new ArrayList<TaxRate>(lineItem.getTaxRates())) {
                List<LineItem> items = itemsByTaxRate.get(taxRate);
                if (items == null) {
                    items = Lists.newArrayList();
                    itemsByTaxRate.put(taxRate, items);
                }
                items.add(lineItem);
            }
        }
        return itemsByTaxRate;
    }

    /**
     * Service charge percent applied to amount after discounts (but before tax).
     * @return service charge
     */
    public Price getServiceCharge() {
        return getServiceCharge(order.getLineItems());
    }

    /**
     * Service charge percent applied to amount after discounts (but before tax).
     * @return service charge
     */
    public Price getServiceCharge(Collection<? extends LineItem> lineItems) {
        Decimal percent = validator.getPercentServiceCharge();
        Price preTaxPrice = getDiscountedSubtotal(lineItems);
        return preTaxPrice.multiply(percent).divide(HUNDRED).round();
    }

    public Price getTax() {
        return getTax(order.getLineItems());
    }
    /**
     * Sum of tax amounts from getTaxSummaries()
     * @return tax amount
     */
    public Price getTax(Collection<? extends LineItem> lineItems) {
        Price taxAmount = Price.ZERO;
        for (TaxSummary summary : getTaxSummaries(lineItems)) {
            taxAmount = taxAmount.add(summary.tax);
        }
        return taxAmount;
    }

    /**
     * Total amount of order discounted subtotal, service charge, tax.  Does not include tip.
     * @return total
     */
    public Price getTotal() {
        return getTotal(order.getLineItems());
    }

    /**
     * Total amount of order discounted subtotal, service charge, tax.  Does not include tip.
     * @return total
     */
    public Price getTotal(Collection<? extends LineItem> lineItems) {
        Price subtotal = getDiscountedSubtotal(lineItems);
        Price taxAmount = Price.ZERO;
        // Under VAT, tax is already inside the discounted subtotal, so only non-VAT orders add it
        // here.
        if (!order.isVat()) {
            taxAmount = getTax(lineItems);
        }
        Price serviceCharge = getServiceCharge(lineItems);
        return subtotal.add(taxAmount).add(serviceCharge);
    }

    /**
     * Given a price to pay, figure given how much
     * should go to line items before taxes and how much
     * should go to tax per TaxRate and how much should go to service charge.
     * @param price to pay
     * @return pricePaid breakdown
     */
    public PaymentDetails getPaymentDetails(Price price) {
        return getPaymentDetails(price, order.getLineItems());
    }

    /**
     * Given a list of lineItems to calculate the payment over, figure given how much should go to a
     * list of line items before taxes and how much should go to tax per TaxRate and how much should go
     * to service charge.
     *
     * @param price to pay
     * @param lineItems List of line items on which payment will be calculated
     * @return breakdown of a payment
     */
    @SuppressWarnings("WeakerAccess")
    public PaymentDetails getPaymentDetails(Price price, Collection<? extends LineItem> lineItems) {
        if (price.isLessThan(Price.ZERO)) {
            log.warn("Attempted to get payment details for negative amount: " +
                        price + ".  Using 0 instead.");
            price = Price.ZERO;
        }
        List<TaxSummary> rawTaxSummaries = getTaxSummaries(lineItems);
        Price rawServiceCharge = getServiceCharge(lineItems);
        // The total is computed before the overpay check, because a price above the total is cut
        // down to it. After both checks, 0 <= price <= total.
        Price total = getTotal(lineItems);
        if (price.isGreaterThan(total)) {
            log.warn("Attempted to overpay.  Calculating payment details based on a " +
                "payment of " + total + " instead of " + price);
            price = total;
        }


        Decimal portion;
        if (total.equals(Price.ZERO)) {
            // if you plug in 10 and the total is 0, portion must be 1.
            portion = Decimal.ONE;
        } else {
            // The paid share of the total, capped at 7 decimal places. For example, paying 25.00
            // of 50.00 gives 0.5000000.
            portion = divideFixedScale(price, total);
        }

        List<TaxSummary> paidTaxSummaries = new ArrayList<>();
        for (TaxSummary rawSummary : rawTaxSummaries) {
            Price portionedGross = rawSummary.gross.multiply(portion).round();
            Price portionedTax = rawSummary.tax.multiply(portion).round();
            // Net is derived from the two rounded values, so gross = net + tax always holds in
            // each paid summary.
            Price portionedNet = portionedGross.subtract(portionedTax);
            paidTaxSummaries.add(new TaxSummary(portionedGross, portionedNet, portionedTax, rawSummary.taxRate));
        }

        Price paidServiceCharge = rawServiceCharge.multiply(portion).round();

        return new PaymentDetails(paidTaxSummaries, paidServiceCharge);
    }

    /**
     * Only Calc can create this. The list is wrapped read-only, so callers cannot add or remove
     * summaries through it.
     */
    public static class PaymentDetails {
        public final List<TaxSummary> taxSummaries;
        public final Price serviceCharge;

        private PaymentDetails(List<TaxSummary> taxSummaries, Price serviceCharge) {
            this.taxSummaries = Collections.unmodifiableList(taxSummaries);
            this.serviceCharge = serviceCharge;
        }
    }

    public static class TaxSummary {
        public final Price gross;
        public final Price net;
        public final Price tax;
        public final TaxRate taxRate;

        public TaxSummary(Price gross, Price net, Price tax, TaxRate taxRate) {
            this.gross = gross;
            this.net = net;
            this.tax = tax;
            this.taxRate = taxRate;
        }
    }

    public interface Order {
        Collection<? extends LineItem> getLineItems();

        Price getAmountDiscount();

        Price getComboDiscount();

        Collection<Decimal> getPercentDiscounts();

        boolean isVat();

        boolean isTaxRemoved();

        Decimal getPercentServiceCharge();

        Price getTip();
    }

    public interface LineItem {
        Price getPrice();

        Decimal getUnitQuantity();

        boolean isExchanged();

        boolean isRefunded();

        boolean allowNegativePrice();

        Price getModification();

        Price getAmountDiscount();

        Collection<Decimal> getPercentDiscounts();

        Collection<TaxRate> getTaxRates();

        Decimal getSplitPercent();
    }

    public interface TaxRate {
        String getId();

        Decimal getRate();
    }

    public interface Logger {
        void warn(String message);
    }

    private class NoLog implements Logger {

        @Override
        public void warn(String message) {
            // do nothing
        }
    }

}
