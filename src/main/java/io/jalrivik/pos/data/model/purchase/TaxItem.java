package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;
import java.util.List;

/**
 * A tax configured on a product. {@code rate} is a decimal percentage string; a tax that depends on
 * other taxes lists their ids in {@code dependsOnTaxIds}.
 */
public class TaxItem implements Serializable {
    private String id;
    private String name;
    private String rate;
    private List<String> restrictedCollectionMethods;
    private List<String> dependsOnTaxIds;
    private boolean includedInPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<String> getRestrictedCollectionMethods() {
        return restrictedCollectionMethods;
    }

    public void setRestrictedCollectionMethods(List<String> restrictedCollectionMethods) {
        this.restrictedCollectionMethods = restrictedCollectionMethods;
    }

    public List<String> getDependsOnTaxIds() {
        return dependsOnTaxIds;
    }

    public void setDependsOnTaxIds(List<String> dependsOnTaxIds) {
        this.dependsOnTaxIds = dependsOnTaxIds;
    }

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }

    public void setIncludedInPrice(boolean includedInPrice) {
        this.includedInPrice = includedInPrice;
    }
}
