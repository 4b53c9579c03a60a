/*
 * Request subclass that carries the guest count for a new table order.
 */
package io.jalrivik.pos.data.model;

import io.jalrivik.pos.data.request.Request;

public class CreateTableOrderRequest extends Request {
    private int guestCount;

    public CreateTableOrderRequest(int guestCount) {
        this.guestCount = guestCount;
    }
}
