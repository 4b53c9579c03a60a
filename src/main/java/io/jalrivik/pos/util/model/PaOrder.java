/*
 * Holds an order number, customer name and status, with no accessors.
 */
package io.jalrivik.pos.util.model;

public class PaOrder {
    private String orderNumber;
    private String customerName;
    private String orderStatus;
}
