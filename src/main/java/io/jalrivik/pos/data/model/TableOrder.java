/*
 * Serializable order holding an order id, table id, passcode and transaction id; all but the table
 * id have getters, and none has a setter.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class TableOrder implements Serializable {
    private String tableOrderId;
    private String tableId;
    private String passcode;
    private String transactionId;

    public String getTableOrderId() {
        return tableOrderId;
    }

    public String getPasscode() {
        return passcode;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
