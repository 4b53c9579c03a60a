/*
 * Holds the string codes for purchase order states, two screen labels, and an enum whose constants
 * match those codes plus NONE, ORDERS and TABLES.
 */
package io.jalrivik.pos.data;

public class PurchaseOrderStatus {

    // PURCHASE ORDER STATUS
    public static final String PURCHASE_ORDER_NEW = "PENDING";
    public static final String PURCHASE_ORDER_ACCEPTED = "ACCEPTED";
    public static final String PURCHASE_ORDER_READY = "READY";
    public static final String PURCHASE_ORDER_COMPLETED = "COMPLETED";
    public static final String PURCHASE_ORDER_REJECTED = "REJECTED";
    public static final String PURCHASE_ORDER_VOID = "VOID";
    /**
     * Unlike the status codes above, ORDERS and TABLES hold human-readable labels, not codes.
     */
    public static final String ORDERS = "On-Going Orders";
    public static final String TABLES = "Manage Tables";

    /**
     * Enum names equal the status strings, so valueOf("PENDING") works, but not valueOf on the
     * ORDERS or TABLES label text.
     */
    public enum OrderStatus {
        PENDING, ACCEPTED, READY, COMPLETED, REJECTED, NONE, VOID, ORDERS, TABLES
    }
}
