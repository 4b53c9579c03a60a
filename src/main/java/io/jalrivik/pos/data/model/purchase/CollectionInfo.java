/*
 * Holds collection details: the collector's name and a requested collection time kept as an
 * unparsed string. It extends Request and is Serializable, and PurchaseRequest keeps one in its
 * collectionInfo field. The two-argument constructor fills both fields, while the no-argument one
 * leaves both null until the setters are called.
 */
package io.jalrivik.pos.data.model.purchase;

import io.jalrivik.pos.data.request.Request;

import java.io.Serializable;

public class CollectionInfo extends Request implements Serializable {

    private String collectorName;
    private String requestedCollectionTime;

    public CollectionInfo(String collectorName, String requestedCollectionTime) {
        this.collectorName = collectorName;
        this.requestedCollectionTime = requestedCollectionTime;
    }

    public CollectionInfo() {}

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
}
