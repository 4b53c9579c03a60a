/*
 * Holds a collector's name and a requested collection time, both as plain Serializable strings.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class CollectionInfo implements Serializable {
    private String collectorName;
    /**
     * The time is kept as a String, so no format is checked here. Parsing and comparing it is left
     * to callers.
     */
    private String requestedCollectionTime;

    /**
     * Leaves both fields null, so the debug string shows 'null' for any field that was never set.
     */
    public CollectionInfo() {
    }

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public String getRequestedCollectionTime() {
        return requestedCollectionTime;
    }

    public void setRequestedCollectionTime(String requestedCollectionTime) {
        this.requestedCollectionTime = requestedCollectionTime;
    }

    @Override
    public String toString() {
        return "CollectionInfo{" +
                "collectorName='" + collectorName + '\'' +
                ", requestedCollectionTime='" + requestedCollectionTime + '\'' +
                '}';
    }
}
