/*
 * Realm model of one selectable variant option with an id, name, SKU, price and per-variant
 * discount settings. It is built from a VariantType, copied from another VariantTypeData, or made
 * from an AddonHybridType. Only the copy constructor carries the discount fields over.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.VariantType;
import io.jalrivik.pos.data.model.register.AddonHybridType;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class VariantTypeData implements RealmModel, Serializable {
    @PrimaryKey
    private String id;
    private String name;
    private String sku;
    private PriceData price;
    /**
     * Stays 0 unless set or copied.
     */
    private double promoDiscountPercentage;
    private boolean variantSelectedToConfigureDiscount;

    public VariantTypeData() {
    }

    /**
     * Builds a new PriceData from the model's price when one exists. The discount fields stay at 0
     * and false.
     */
    public VariantTypeData(VariantType variantType) {
        this.id = variantType.getId();
        this.name = variantType.getName();
        this.sku = variantType.getSku();
        this.price = variantType.getPrice() == null ? null : new PriceData(variantType.getPrice());
    }

    /**
     * Copies all six fields, but the price is the same PriceData that variantType.getPrice returns
     * rather than a new one. Changing its amount through one object can therefore show in the
     * other.
     */
    public VariantTypeData(VariantTypeData variantType) {
        this.id = variantType.getId();
        this.name = variantType.getName();
        this.sku = variantType.getSku();
        this.price = variantType.getPrice();
        this.promoDiscountPercentage = variantType.getPromoDiscountPercentage();
        this.variantSelectedToConfigureDiscount = variantType.isVariantSelectedToConfigureDiscount();
    }

    /**
     * Uses the add-on's PriceData as returned, without copying. The discount fields keep their
     * defaults.
     */
    public VariantTypeData(AddonHybridType addonHybridType) {
        this.id = addonHybridType.getId();
        this.name = addonHybridType.getName();
        this.sku = addonHybridType.getSku();
        this.price = addonHybridType.getPrice();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public PriceData getPrice() {
        return price;
    }

    public void setPrice(PriceData price) {
        this.price = price;
    }

    public double getPromoDiscountPercentage() {
        return promoDiscountPercentage;
    }

    public void setPromoDiscountPercentage(double promoDiscountPercentage) {
        this.promoDiscountPercentage = promoDiscountPercentage;
    }

    public boolean isVariantSelectedToConfigureDiscount() {
        return variantSelectedToConfigureDiscount;
    }

    public void setVariantSelectedToConfigureDiscount(boolean variantSelectedToConfigureDiscount) {
        this.variantSelectedToConfigureDiscount = variantSelectedToConfigureDiscount;
    }

    /**
     * Omits the variantSelectedToConfigureDiscount flag.
     */
    @Override
    public String toString() {
        return "VariantTypeData{id='" + id + "', name='" + name + "', sku='" + sku + "', price=" + price
                + ", promoDiscountPercentage=" + promoDiscountPercentage + '}';
    }
}
