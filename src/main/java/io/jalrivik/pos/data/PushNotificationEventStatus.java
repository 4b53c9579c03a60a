/*
 * Holds the event-type strings for push notifications about sales orders, plus a broadcast type;
 * the constant names say PURCHASE_ORDER while their values say SALES_ORDER.
 */
package io.jalrivik.pos.data;

public class PushNotificationEventStatus {

    // PUSH NOTIFICATION EVENT STATUS
    public static final String PURCHASE_ORDER_ACCEPTED = "SALES_ORDER_ACCEPTED";
    /**
     * GENERIC maps to the CUSTOM event value.
     */
    public static final String PURCHASE_ORDER_GENERIC = "SALES_ORDER_CUSTOM";
    public static final String PURCHASE_ORDER_READY = "SALES_ORDER_READY";
    public static final String PURCHASE_ORDER_REJECTED = "SALES_ORDER_REJECTED";
    public static final String PURCHASE_ORDER_VOID = "SALES_ORDER_VOID";
    public static final String BROADCAST = "BROADCAST";
}
