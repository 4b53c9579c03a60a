package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * A continuous-ordering session opened on a table: the passcode customers use and, once they order,
 * the purchase transaction id.
 */
public class TableOrder implements Serializable {
    private String tableOrderId;
    private String tableId;
    private String passcode;
    private String transactionId;

    public String getTableOrderId() {
        return tableOrderId;
    }

    public void setTableOrderId(String tableOrderId) {
        this.tableOrderId = tableOrderId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
