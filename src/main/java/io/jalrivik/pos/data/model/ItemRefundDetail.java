/*
 * Serializable record of a line item id and how many of that item are refunded, built once through
 * the constructor.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class ItemRefundDetail implements Serializable {
    private String lineItemId;
    private int refundCount;

    public ItemRefundDetail(String lineItemId, int refundCount) {
        this.lineItemId = lineItemId;
        this.refundCount = refundCount;
    }

    /**
     * Equality and hashing use only lineItemId, so two details for the same line item with
     * different refundCount are equal and collapse to one entry in a HashSet or as a HashMap key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemRefundDetail)) return false;
        ItemRefundDetail that = (ItemRefundDetail) o;
        return lineItemId != null ? lineItemId.equals(that.lineItemId) : that.lineItemId == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and by equals it matches only another detail whose id is also
        // null.
        return lineItemId != null ? lineItemId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ItemRefundDetail{" +
                "lineItemId='" + lineItemId + '\'' +
                ", refundCount=" + refundCount +
                '}';
    }
}
