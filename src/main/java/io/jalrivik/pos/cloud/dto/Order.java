/*
 * Holds the newOrder flag. When it is unset, the getter returns an empty UpdateFlag whose
 * timestamp is 0 and payload is null.
 */
package io.jalrivik.pos.cloud.dto;

public class Order {
    private UpdateFlag<String> newOrder;

    public UpdateFlag<String> getNewOrder() {
        if(newOrder == null)
            return new UpdateFlag<String>();
        return newOrder;
    }

    @Override
    public String toString() {
        return "Order{" +
                "newOrder=" + newOrder +
                '}';
    }
}
