/*
 * Serializable response carrying one transaction id, readable through a getter.
 */
package io.jalrivik.pos.data.model.register;

import java.io.Serializable;

public class ReservePromoResponse implements Serializable {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
