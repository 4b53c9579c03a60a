/*
 * Converts prices to whole minor-unit amounts and back for a currency given by base and exponent,
 * and converts percentage numbers to the fractions used in calculations and back. Each value is
 * made a BigDecimal first so the arithmetic is exact. Where precision would be lost, the code
 * either rounds HALF_UP explicitly or lets ArithmeticException through. For example,
 * percentageFrom("12.5") gives 0.125, and humanizedPercentageFrom turns that back into "12.5".
 */
package io.jalrivik.pos.util.billCalculator;

import io.jalrivik.pos.data.model.CurrencyMeta;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A few utility methods for price operations that throws rather than making assumptions.
 */
public class CalcUtils {

    /**
     * Decimal places that OrderCalculatorImpl keeps when it divides for the discount multiplier
     * and for the taxable item total.
     */
    public static final int MAX_DECIMAL_SCALE = 5;
    public static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    /**
     * Going through String.valueOf keeps the short decimal form a float prints as, so 0.1f becomes
     * 0.1 rather than the long binary expansion that new BigDecimal(float) would give.
     */
    public static BigDecimal bdFrom(final float value) {
        return new BigDecimal(String.valueOf(value));
    }

    public static BigDecimal bdFrom(final double value) {
        return BigDecimal.valueOf(value);
    }

    /**
     * A price with more decimals than the currency allows is rounded HALF_UP to that scale and its
     * unscaled digits are returned, e.g. 12.345 at exponent 2 becomes 12.35 and then 1235.
     * Otherwise the price is multiplied by base^exponent and must come out whole, e.g. 12.5 × 100
     * = 1250, or longValueExact throws.
     */
    public static long priceToCents(final float price, final CurrencyMeta currencyMeta) {
        BigDecimal priceBd = bdFrom(price);
        if (priceBd.scale() > currencyMeta.getExponent()) {
            return priceBd.setScale(currencyMeta.getExponent(), RoundingMode.HALF_UP)
                    .unscaledValue()
                    .longValue();
        }
        return minorDenomination(currencyMeta)
                .multiply(priceBd)
                .longValueExact();
    }

    public static long priceToCents(final double price, final CurrencyMeta currencyMeta) {
        BigDecimal priceBd = bdFrom(price);
        if (priceBd.scale() > currencyMeta.getExponent()) {
            return priceBd.setScale(currencyMeta.getExponent(), RoundingMode.HALF_UP)
                    .unscaledValue()
                    .longValue();
        }
        return minorDenomination(currencyMeta)
                .multiply(priceBd)
                .longValueExact();
    }

    public static long priceToCents(final BigDecimal price, final CurrencyMeta currencyMeta) {
        if (price.scale() > currencyMeta.getExponent()) {
            return price.setScale(currencyMeta.getExponent(), RoundingMode.HALF_UP)
                    .unscaledValue()
                    .longValue();
        }
        return minorDenomination(currencyMeta)
                .multiply(price)
                .longValueExact();
    }

    /**
     * UNNECESSARY makes the division throw ArithmeticException if the result does not fit in
     * exponent decimal places; e.g. 1235 cents with base 10 and exponent 2 gives 12.35.
     */
    public static BigDecimal centsToPrice(final long cents, final CurrencyMeta currencyMeta) {
        final BigDecimal minorDenomination = BigDecimal.valueOf(Math.pow(currencyMeta.getBase(), currencyMeta.getExponent()));
        return BigDecimal.valueOf(cents).divide(minorDenomination, currencyMeta.getExponent(), RoundingMode.UNNECESSARY);
    }

    public static String centsToStringPrice(final long cents, final CurrencyMeta currencyMeta) {
        // For example, 1250 gives "12.5" and 1000 gives "10"; toPlainString avoids the exponent
        // notation that stripTrailingZeros can produce.
        return centsToPrice(cents, currencyMeta).stripTrailingZeros().toPlainString();
    }

    public static BigDecimal percentageFrom(final float percentage) {
        return divideByHundred(bdFrom(percentage));
    }

    public static BigDecimal percentageFrom(final double percentage) {
        return divideByHundred(bdFrom(percentage));
    }

    public static BigDecimal percentageFrom(final String percentage) {
        return divideByHundred(new BigDecimal(percentage));
    }

    public static BigDecimal percentageFrom(final long unscaled, final int scale) {
        // For example, unscaled 125 with scale 1 is 12.5 percent, which gives 0.125.
        return divideByHundred(BigDecimal.valueOf(unscaled, scale));
    }

    public static String humanizedPercentageFrom(final BigDecimal percentage) {
        return percentage.multiply(HUNDRED)
                .stripTrailingZeros()
                .toPlainString();
    }

    private static BigDecimal divideByHundred(final BigDecimal percentage) {
        return percentage
                // dividing by 100 shifts the decimal point two places, so the exact
                // result needs two more digits of scale than the numerator
                .divide(HUNDRED, percentage.scale() + 2, RoundingMode.UNNECESSARY);
    }

    private static BigDecimal minorDenomination(final CurrencyMeta currencyMeta) {
        return BigDecimal.valueOf(Math.pow(currencyMeta.getBase(), currencyMeta.getExponent()));
    }
}
