/*
 * Lists how an order is handed over: pick-up, delivery, or UNKNOWN when neither applies.
 */
package io.jalrivik.pos.data.model;

public enum CollectionMethod {
    PICK_UP, DELIVER, UNKNOWN
}
