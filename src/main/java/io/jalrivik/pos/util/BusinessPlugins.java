/*
 * Business plugin identifiers, each carrying the id string that toString returns.
 */
package io.jalrivik.pos.util;

public enum BusinessPlugins {
    TALBEVIO_POS_REGISTER("TALBEVIO_POS_REGISTER"),
    /**
     * This id is hyphenated and mixed case, unlike the constant's name, so comparisons against
     * plugin ids must use toString rather than name().
     */
    TALBEVIO_CONTINUOUS_ORDERING("Talbevio-Continuous-Ordering"),
    TALBEVIO_GIFT_CARDS("TALBEVIO_GIFT_CARDS"),
    TALBEVIO_SPLIT_PAYMENTS("TALBEVIO_SPLIT_PAYMENTS"),
    JALRIVIK_TIPPING("JALRIVIK_TIPPING"),
    JALRIVIK_BUSINESS_MANAGER_CASH_DRAWER("JALRIVIK_BUSINESS_MANAGER_CASH_DRAWER"),
    JALRIVIK_MERCHANT_KIOSK("JALRIVIK_MERCHANT_KIOSK"),
    JALRIVIK_REPORTING("JALRIVIK_REPORTING"),
    JALRIVIK_MERCHANT_POS("JALRIVIK_MERCHANT_POS");

    private final String id;

    BusinessPlugins(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
