/*
 * Pairs a payload of type T with a lastUpdatedOn long. Without setters, a default-constructed
 * instance keeps 0 and null.
 */
package io.jalrivik.pos.cloud.dto;

public class UpdateFlag<T> {
    private long lastUpdatedOn;
    private T payload;

    public long getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public T getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "UpdateFlag{" +
                "lastUpdatedOn=" + lastUpdatedOn +
                ", payload=" + payload +
                '}';
    }
}
