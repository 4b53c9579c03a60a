/*
 * Request subclass that carries the table number for a new table.
 */
package io.jalrivik.pos.data.model;

import io.jalrivik.pos.data.request.Request;

public class CreateTableRequest extends Request {
    private String tableNumber;

    public CreateTableRequest(String tableNumber) {
        this.tableNumber = tableNumber;
    }
}
