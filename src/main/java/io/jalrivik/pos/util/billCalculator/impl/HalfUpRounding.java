/*
 * Rounds float, double or BigDecimal amounts to whole units with halves rounded up; the BigDecimal
 * form throws ArithmeticException when the result exceeds the long range.
 */
package io.jalrivik.pos.util.billCalculator.impl;

import io.jalrivik.pos.util.billCalculator.Rounding;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class HalfUpRounding implements Rounding {

    @Override
    public long round(final float value) {
        return Math.round(value);
    }

    @Override
    public long round(final double value) {
        return Math.round(value);
    }

    @Override
    public long round(final BigDecimal value) {
        return value.setScale(0, RoundingMode.HALF_UP).longValueExact();
    }
}
