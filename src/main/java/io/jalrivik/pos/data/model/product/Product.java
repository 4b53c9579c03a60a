package io.jalrivik.pos.data.model.product;

import io.jalrivik.pos.data.model.purchase.TaxItem;

import java.io.Serializable;
import java.util.List;

/**
 * A catalog product. {@code categories} and {@code tags} hold category and product tag ids.
 */
public class Product implements Serializable {
    private String productId;
    private String name;
    private String description;
    private boolean active;
    private int priority;
    private double taxPercentage;
    private Variant variants;
    private List<AddOn> addOns;
    private List<String> tags;
    private List<String> categories;
    private List<String> images;
    private List<String> thumbImages;
    private List<TaxItem> taxes;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Variant getVariants() {
        return variants;
    }

    public void setVariants(Variant variants) {
        this.variants = variants;
    }

    public List<AddOn> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<AddOn> addOns) {
        this.addOns = addOns;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getThumbImages() {
        return thumbImages;
    }

    public void setThumbImages(List<String> thumbImages) {
        this.thumbImages = thumbImages;
    }

    public List<TaxItem> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<TaxItem> taxes) {
        this.taxes = taxes;
    }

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
