/*
 * Realm model of a product category, built from a Category. Its products and tags are RealmLists
 * that start empty.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.Category;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class CategoryData implements RealmModel, Serializable {
    @PrimaryKey
    private String categoryId;
    private String name;
    private int priority;
    /**
     * Defaults to true for instances made with the no-argument constructor. The Category
     * constructor overwrites it.
     */
    private boolean active = true;
    private RealmList<ProductData> products = new RealmList<>();
    private RealmList<ProductTagData> tags = new RealmList<>();

    public CategoryData() {
    }

    /**
     * Copies only the id, name, priority and active flag. Products and tags stay empty and are
     * filled through their getters.
     */
    public CategoryData(Category category) {
        this.categoryId = category.getCategoryId();
        this.name = category.getName();
        this.priority = category.getPriority();
        this.active = category.isActive();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public RealmList<ProductData> getProducts() {
        return products;
    }

    public RealmList<ProductTagData> getTags() {
        return tags;
    }

    /**
     * The text includes tags but not products or their contents.
     */
    @Override
    public String toString() {
        return "CategoryData{categoryId='" + categoryId + "', name='" + name + "', priority=" + priority
                + ", active=" + active + ", tags=" + tags + '}';
    }
}
