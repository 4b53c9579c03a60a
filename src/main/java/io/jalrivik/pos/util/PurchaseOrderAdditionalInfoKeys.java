package io.jalrivik.pos.util;

/**
 * Names of the additional info entries the app reads from and writes to a purchase order.
 */
public enum PurchaseOrderAdditionalInfoKeys {
    CUSTOMER_MOBILE_NUMBER,
    AGE_VERIFIED,
    REJECTED_FROM_KITCHEN,
    GIFT_CARD_PURCHASE_TYPE
}
