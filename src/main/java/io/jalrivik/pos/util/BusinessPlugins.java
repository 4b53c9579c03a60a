package io.jalrivik.pos.util;

/**
 * Add-ons a business can have activated; the name is the add-on id the platform reports in the
 * business' activated add-ons.
 */
public enum BusinessPlugins {
    TALBEVIO_POS_REGISTER,
    TALBEVIO_CONTINUOUS_ORDERING,
    TALBEVIO_GIFT_CARDS,
    TALBEVIO_SPLIT_PAYMENTS,
    JALRIVIK_TIPPING,
    JALRIVIK_BUSINESS_MANAGER_CASH_DRAWER,
    JALRIVIK_MERCHANT_KIOSK,
    JALRIVIK_REPORTING,
    JALRIVIK_MERCHANT_POS
}
