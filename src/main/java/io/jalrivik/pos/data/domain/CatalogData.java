/*
 * Realm-persisted catalog for one business, keyed by businessId, holding its category list and its
 * currency.
 */
package io.jalrivik.pos.data.domain;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CatalogData implements RealmModel {
    /**
     * Realm primary key identifying the stored catalog. It has a setter but no getter here.
     */
    @PrimaryKey
    private String businessId;
    private RealmList<CategoryData> categories;
    private CurrencyData currencyData;

    /**
     * Realm requires this public no-argument constructor to create instances.
     */
    public CatalogData() {
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public RealmList<CategoryData> getCategories() {
        return categories;
    }

    public void setCategories(RealmList<CategoryData> categories) {
        this.categories = categories;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }
}
