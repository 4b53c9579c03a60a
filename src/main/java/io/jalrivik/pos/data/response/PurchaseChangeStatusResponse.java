/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package io.jalrivik.pos.data.response;

public class PurchaseChangeStatusResponse {
}
