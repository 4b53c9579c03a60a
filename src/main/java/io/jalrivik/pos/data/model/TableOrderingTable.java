/*
 * Serializable table with an id, a number, a list of its active orders and a locally kept order
 * count.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableOrderingTable implements Serializable {
    private String tableId;
    private String tableNumber;
    /**
     * A newly constructed object returns an empty list from the getter rather than null.
     */
    private List<TableOrder> activeTableOrders = new ArrayList<>();
    /**
     * Transient, so serialization drops it and a deserialized copy reads 0 until setOrderCount is
     * called.
     */
    private transient int orderCount;

    public String getTableId() {
        return tableId;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public List<TableOrder> getActiveTableOrders() {
        return activeTableOrders;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
