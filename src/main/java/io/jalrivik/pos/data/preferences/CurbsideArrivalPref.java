/*
 * Pairs a transaction id with an order status string; it has an empty constructor, a two-value one
 * and no setters.
 */
package io.jalrivik.pos.data.preferences;

import java.util.Objects;

public class CurbsideArrivalPref {
    private String transactionId;
    private String orderStatus;

    public CurbsideArrivalPref() {
    }

    public CurbsideArrivalPref(String transactionId, String orderStatus) {
        this.transactionId = transactionId;
        this.orderStatus = orderStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Only transactionId counts for equality and hashing, so two entries for one transaction with
     * different statuses are equal, and a set keeps only the first one added. Through
     * Objects.equals, two null ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurbsideArrivalPref)) return false;
        return Objects.equals(transactionId, ((CurbsideArrivalPref) o).transactionId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(transactionId);
    }

    @Override
    public String toString() {
        return "CurbsideArrivalPref{transactionId='" + transactionId + "', orderStatus='" + orderStatus + "'}";
    }
}
