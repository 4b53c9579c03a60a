/*
 * Turns the raw, possibly null fields of a Calc order and its line items into values the
 * calculator can use directly. Each getter reads one field and substitutes a default when the
 * field is null. It clamps or flips out-of-range values and reports each correction through the
 * logger given at construction. The order is fixed per instance, while the line-item getters take
 * the item on each call.
 */
package com.calvotro.core.internal.calc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the inputs of a {@link Calc} order and line items, replacing missing or invalid values with
 * safe defaults (and logging a warning for invalid ones).
 */
public class Validator {

    /**
     * Upper bound for every percentage, and the split percent used when an item is not split.
     */
    private static final Decimal HUNDRED = new Decimal(100L);

    private final Calc.Order order;
    private final Calc.Logger log;

    public Validator(Calc.Order order, Calc.Logger log) {
        this.order = order;
        this.log = log;
    }

    /**
     * A missing price becomes 0 without a warning; a negative price is kept only when the item
     * allows it, so -250 on an item that forbids it becomes 0 with a warning.
     */
    public Price getPrice(Calc.LineItem item) {
        Price price = item.getPrice();
        if (price == null) {
            return Price.ZERO;
        }
        if (price.isLessThan(Price.ZERO) && !item.allowNegativePrice()) {
            log.warn("Negative price " + price + " is not allowed for this line item. Using 0 instead.");
            return Price.ZERO;
        }
        return price;
    }

    /**
     * A missing quantity counts as one unit; a negative one becomes 0 with a warning, while 0
     * itself passes unchanged.
     */
    public Decimal getUnitQuantity(Calc.LineItem item) {
        Decimal quantity = item.getUnitQuantity();
        if (quantity == null) {
            return Decimal.ONE;
        }
        if (quantity.isLessThan(Decimal.ZERO)) {
            log.warn("Negative unit quantity " + quantity + ". Using 0 instead.");
            return Decimal.ZERO;
        }
        return quantity;
    }

    /**
     * @return the split percent of the line item between 0 and 100, 100 when not split
     */
    public Decimal getSplitPercent(Calc.LineItem item) {
        Decimal percent = item.getSplitPercent();
        if (percent == null) {
            return HUNDRED;
        }
        return percentInRange(percent);
    }

    /**
     * The modification may be positive or negative and is passed through as given; only null is
     * replaced by 0.
     */
    public Price getModification(Calc.LineItem item) {
        return nonNull(item.getModification());
    }

    public Price getLineAmountDiscount(Calc.LineItem item) {
        return positiveDiscount(item.getAmountDiscount());
    }

    public List<Decimal> getLinePercentDiscounts(Calc.LineItem item) {
        return validPercents(item.getPercentDiscounts());
    }

    public Price getComboDiscount() {
        return positiveDiscount(order.getComboDiscount());
    }

    public Price getOrderAmountDiscount() {
        return positiveDiscount(order.getAmountDiscount());
    }

    public List<Decimal> getOrderPercentDiscounts() {
        return validPercents(order.getPercentDiscounts());
    }

    /**
     * A missing service charge means none, so the default here is 0, unlike the split percent,
     * which defaults to 100.
     */
    public Decimal getPercentServiceCharge() {
        Decimal percent = order.getPercentServiceCharge();
        if (percent == null) {
            return Decimal.ZERO;
        }
        return percentInRange(percent);
    }

    private Price nonNull(Price price) {
        return price == null ? Price.ZERO : price;
    }

    // discounts are subtracted by the calculator, so a discount given as a negative amount is flipped
    private Price positiveDiscount(Price discount) {
        if (discount == null) {
            return Price.ZERO;
        }
        // For example -500 becomes 0 - (-500) = 500; zero and positive discounts are returned
        // unchanged.
        return discount.isLessThan(Price.ZERO) ? Price.ZERO.subtract(discount) : discount;
    }

    /**
     * Always returns a new list. Null entries are dropped without a warning and the rest are
     * clamped, so [-10, null, 150, 20] gives [0, 100, 20] with two warnings.
     */
    private List<Decimal> validPercents(Collection<Decimal> percents) {
        List<Decimal> result = new ArrayList<>();
        if (percents == null) {
            return result;
        }
        for (Decimal percent : percents) {
            if (percent != null) {
                result.add(percentInRange(percent));
            }
        }
        return result;
    }

    /**
     * Both bounds are inclusive: exactly 0 or 100 passes without a warning.
     */
    private Decimal percentInRange(Decimal percent) {
        if (percent.isLessThan(Decimal.ZERO)) {
            log.warn("Percentage " + percent + " is below 0. Using 0 instead.");
            return Decimal.ZERO;
        }
        if (percent.isGreaterThan(HUNDRED)) {
            log.warn("Percentage " + percent + " is above 100. Using 100 instead.");
            return HUNDRED;
        }
        return percent;
    }
}
