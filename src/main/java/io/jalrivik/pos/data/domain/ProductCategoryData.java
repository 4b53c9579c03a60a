/*
 * Realm object holding one category id. ProductData creates one for each category id of a product.
 */
package io.jalrivik.pos.data.domain;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class ProductCategoryData implements RealmModel, Serializable {
    private String categoryId;

    public ProductCategoryData() {
    }

    public ProductCategoryData(String categoryId) {
        this.categoryId = categoryId;
    }
}
