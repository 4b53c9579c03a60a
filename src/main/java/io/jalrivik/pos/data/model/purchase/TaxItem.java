/*
 * Read-only serializable tax definition with an id, a name, a string rate, an included-in-price
 * flag and two string lists.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;
import java.util.List;

public class TaxItem implements Serializable {
    private String id;
    private String name;
    private String rate;
    /**
     * Collection method names kept as stored strings; nothing here checks their values.
     */
    private List<String> restrictedCollectionMethods;
    /**
     * Ids of other taxes; the getter returns the stored list, which may be null.
     */
    private List<String> dependsOnTaxIds;
    private boolean includedInPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getRestrictedCollectionMethods() {
        return restrictedCollectionMethods;
    }

    public List<String> getDependsOnTaxIds() {
        return dependsOnTaxIds;
    }

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }
}
