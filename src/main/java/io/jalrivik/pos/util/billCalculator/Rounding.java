/*
 * Strategy that turns a fractional amount into a whole long, used by OrderCalculatorImpl wherever
 * it produces cents.
 */
package io.jalrivik.pos.util.billCalculator;

import java.math.BigDecimal;

public interface Rounding {
    long round(final float value);

    long round(final double value);

    long round(final BigDecimal value);
}
