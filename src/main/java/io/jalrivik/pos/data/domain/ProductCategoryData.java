package io.jalrivik.pos.data.domain;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * The id of a category a product belongs to, so products can be queried by
 * "productCategories.categoryId" without embedding the whole category.
 */
@RealmClass
public class ProductCategoryData implements RealmModel, Serializable {
    private String categoryId;

    public ProductCategoryData() {
    }

    public ProductCategoryData(String categoryId) {
        this.categoryId = categoryId;
    }
}
