/*
 * Realm model of a catalog product: identity, name, description, active flag, priority and tax
 * percentage, plus variants, add-ons, tags, category links, thumbnail image strings and tax
 * elements. The Product constructor fills the scalars, category links, images and taxes. Variants,
 * add-ons and tags are attached later through setters or the returned lists.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.model.purchase.TaxElementData;
import io.jalrivik.pos.data.model.purchase.TaxItem;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class ProductData implements RealmModel, Serializable {
    @PrimaryKey
    private String productId;
    private String name;
    private String description;
    /**
     * New instances are active unless the source Product says otherwise.
     */
    private boolean active = true;
    private int priority;
    private double taxPercentage;
    private VariantData variants;
    /**
     * Lists start empty so their getters return a list before anything is added.
     */
    private RealmList<AddOnData> addOns = new RealmList<>();
    private RealmList<ProductTagData> tags = new RealmList<>();
    private RealmList<ProductCategoryData> productCategories = new RealmList<>();
    private RealmList<String> thumbImages = new RealmList<>();
    private RealmList<TaxElementData> taxElementData = new RealmList<>();

    public ProductData() {
    }

    /**
     * Null source lists are skipped, leaving the matching list empty. Each category id becomes its
     * own ProductCategoryData with no de-duplication, so ids "a" and "a" give two entries. Each
     * TaxItem is wrapped in a TaxElementData in source order.
     */
    public ProductData(Product product) {
        this.productId = product.getProductId();
        this.name = product.getName();
        this.description = product.getDescription();
        this.active = product.isActive();
        this.priority = product.getPriority();
        this.taxPercentage = product.getTaxPercentage();
        if (product.getCategories() != null) {
            for (String categoryId : product.getCategories()) {
                productCategories.add(new ProductCategoryData(categoryId));
            }
        }
        if (product.getThumbImages() != null) {
            thumbImages.addAll(product.getThumbImages());
        }
        if (product.getTaxes() != null) {
            for (TaxItem taxItem : product.getTaxes()) {
                taxElementData.add(new TaxElementData(taxItem));
            }
        }
    }

    public String getProductId() {
        return productId;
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

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public VariantData getVariants() {
        return variants;
    }

    public void setVariants(VariantData variants) {
        this.variants = variants;
    }

    public RealmList<AddOnData> getAddOns() {
        return addOns;
    }

    /**
     * Replaces the whole list rather than merging into it. Passing null makes getAddOns return
     * null.
     */
    public void setAddOns(RealmList<AddOnData> addOns) {
        this.addOns = addOns;
    }

    public RealmList<ProductTagData> getTags() {
        return tags;
    }

    public RealmList<String> getThumbImages() {
        return thumbImages;
    }

    public RealmList<TaxElementData> getTaxElementData() {
        return taxElementData;
    }

    /**
     * Omits description, priority, tax data, images and category links.
     */
    @Override
    public String toString() {
        return "ProductData{productId='" + productId + "', name='" + name + "', active=" + active
                + ", variants=" + variants + ", addOns=" + addOns + ", tags=" + tags + '}';
    }
}
