package com.calvotro.core.internal.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount of money in the currency's minor unit (cents); intermediate results may carry fractions
 * of a cent until {@link #round()} is called. {@link #doubleValue()} and {@link #floatValue()} give
 * the amount in currency units (cents / 100), as shown to the user.
 */
public class Price extends Decimal {

    public static final Price ZERO = new Price(0L);

    public Price(long cents) {
        super(cents);
    }

    public Price(BigDecimal cents) {
        super(cents);
    }

    @Override
    public Price add(Decimal other) {
        return new Price(value.add(other.value));
    }

    @Override
    public Price subtract(Decimal other) {
        return new Price(value.subtract(other.value));
    }

    @Override
    public Price multiply(Decimal other) {
        return new Price(value.multiply(other.value));
    }

    @Override
    public Price divide(Decimal other) {
        return new Price(super.divide(other).value);
    }

    /**
     * @return this price rounded half up to whole cents
     */
    public Price round() {
        return new Price(value.setScale(0, RoundingMode.HALF_UP));
    }

    @Override
    public double doubleValue() {
        return value.movePointLeft(2).doubleValue();
    }

    @Override
    public float floatValue() {
        return value.movePointLeft(2).floatValue();
    }

    public long getCents() {
        return value.setScale(0, RoundingMode.HALF_UP).longValueExact();
    }
}
