/*
 * Read-only serializable product. It holds an id, name, description, active flag, priority and tax
 * percentage, along with its variant object, add-on groups, lists of tags, categories, images and
 * thumbnails, and TaxItem entries. Every field has a getter that returns the stored value, and
 * toString prints a subset of fields.
 */
package io.jalrivik.pos.data.model.product;

import io.jalrivik.pos.data.model.purchase.TaxItem;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    private String productId;
    private String name;
    private String description;
    private boolean active;
    private int priority;
    private double taxPercentage;
    /**
     * Holds one Variant object; the options sit in that Variant's types list.
     */
    private Variant variants;
    private List<AddOn> addOns;
    private List<String> tags;
    private List<String> categories;
    private List<String> images;
    private List<String> thumbImages;
    /**
     * Kept alongside the flat taxPercentage; nothing in this class relates the two.
     */
    private List<TaxItem> taxes;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isActive() {
        return active;
    }

    public int getPriority() {
        return priority;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public Variant getVariants() {
        return variants;
    }

    public List<AddOn> getAddOns() {
        return addOns;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getThumbImages() {
        return thumbImages;
    }

    public List<TaxItem> getTaxes() {
        return taxes;
    }

    /**
     * Leaves out description, tax fields, variants, add-ons and thumbnails, so two products that
     * differ only there print the same.
     */
    @Override
    public String toString() {
        return "Product{" +
                "productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", active=" + active +
                ", priority=" + priority +
                ", categories=" + categories +
                ", tags=" + tags +
                ", images=" + images +
                '}';
    }
}
