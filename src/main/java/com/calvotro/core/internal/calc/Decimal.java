/*
 * Wraps a BigDecimal in an immutable number whose arithmetic always returns new instances, so the
 * shared ZERO and ONE constants cannot change. A null input becomes zero. Comparison, equality and
 * hashing go by numeric value. Text output is the plain, non-exponent form.
 */
package com.calvotro.core.internal.calc;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * An immutable decimal number used by {@link Calc}; equality ignores the scale (1.0 equals 1.00).
 */
public class Decimal extends Number implements Comparable<Decimal> {

    public static final Decimal ZERO = new Decimal(0L);
    public static final Decimal ONE = new Decimal(1L);

    protected final BigDecimal value;

    public Decimal(long value) {
        this(BigDecimal.valueOf(value));
    }

    /**
     * A null BigDecimal is stored as zero, so value is never null and the arithmetic methods need
     * no null checks on it.
     */
    public Decimal(BigDecimal value) {
        this.value = value == null ? BigDecimal.ZERO : value;
    }

    public Decimal add(Decimal other) {
        return new Decimal(value.add(other.value));
    }

    public Decimal subtract(Decimal other) {
        return new Decimal(value.subtract(other.value));
    }

    public Decimal multiply(Decimal other) {
        return new Decimal(value.multiply(other.value));
    }

    /**
     * DECIMAL128 keeps 34 significant digits, rounding half-even, so 1/3 gives 0.333… with 34
     * threes instead of throwing for a non-terminating result; dividing by zero still throws
     * ArithmeticException.
     */
    public Decimal divide(Decimal other) {
        return new Decimal(value.divide(other.value, MathContext.DECIMAL128));
    }

    /**
     * The rounding is fixed by scale rather than precision, e.g. 10 / 3 at scale 2 with HALF_UP
     * gives 3.33.
     */
    public Decimal divide(Decimal other, int scale, RoundingMode roundingMode) {
        return new Decimal(value.divide(other.value, scale, roundingMode));
    }

    public boolean isGreaterThan(Decimal other) {
        return compareTo(other) > 0;
    }

    public boolean isLessThan(Decimal other) {
        return compareTo(other) < 0;
    }

    @Override
    public int compareTo(Decimal other) {
        return value.compareTo(other.value);
    }

    @Override
    public int intValue() {
        return value.intValue();
    }

    @Override
    public long longValue() {
        return value.longValue();
    }

    @Override
    public float floatValue() {
        return value.floatValue();
    }

    @Override
    public double doubleValue() {
        return value.doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Decimal && value.compareTo(((Decimal) o).value) == 0;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: zero of any scale hashes to 0, and other values hash with trailing
        // zeros stripped, so 1.0 and 1.00 both hash as 1.
        return value.signum() == 0 ? 0 : value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        // toPlainString never uses an exponent, so 1E+3 prints as 1000.
        return value.toPlainString();
    }
}
