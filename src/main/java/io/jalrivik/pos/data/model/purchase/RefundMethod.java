/*
 * The two ways a refund can be made: with the card present or without it.
 */
package io.jalrivik.pos.data.model.purchase;

public enum RefundMethod {
    CARD_PRESENT, CARD_NOT_PRESENT
}
