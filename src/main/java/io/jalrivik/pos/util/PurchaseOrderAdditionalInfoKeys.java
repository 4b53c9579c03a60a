/*
 * Keys for purchase-order additional info, matched against entry names through the constant names.
 */
package io.jalrivik.pos.util;

public enum PurchaseOrderAdditionalInfoKeys {
    CUSTOMER_MOBILE_NUMBER,
    AGE_VERIFIED,
    REJECTED_FROM_KITCHEN,
    GIFT_CARD_PURCHASE_TYPE
}
