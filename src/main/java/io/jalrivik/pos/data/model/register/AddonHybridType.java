/*
 * Copies either an add-on type or a variant type into one common shape for listing and selection.
 * Each constructor copies the id, name, SKU and price from its source, and stores the caller's
 * parent id as typeId. The selected flag can change over time and is kept apart from the
 * selectByDefault value fixed at construction.
 */
package io.jalrivik.pos.data.model.register;

import io.jalrivik.pos.data.domain.AddOnSubTypeData;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.VariantTypeData;

public class AddonHybridType {
    private String id;
    private String typeId;
    private String name;
    private String description;
    private String sku;
    private PriceData price;
    private boolean selectByDefault;
    /**
     * Starts false in both constructors and is not derived from selectByDefault; only setSelected
     * changes it.
     */
    private boolean selected;

    public AddonHybridType(AddOnTypeData addOnTypeData, String typeId) {
        this.id = addOnTypeData.getId();
        this.typeId = typeId;
        this.name = addOnTypeData.getName();
        this.description = addOnTypeData.getDescription();
        // Only the first subtype supplies SKU, price and default selection, and with a null or
        // empty list those stay null and false. For example, subtypes [A, B] take A's SKU and
        // price, and B is ignored.
        if (addOnTypeData.getSubTypes() != null && !addOnTypeData.getSubTypes().isEmpty()) {
            AddOnSubTypeData subType = addOnTypeData.getSubTypes().get(0);
            this.sku = subType.getSku();
            this.price = subType.getPrice();
            this.selectByDefault = subType.isDefaultSelection();
        }
    }

    /**
     * The variant source gives no description or default flag, so description stays null and
     * selectByDefault stays false.
     */
    public AddonHybridType(VariantTypeData variantTypeData, String typeId) {
        this.id = variantTypeData.getId();
        this.typeId = typeId;
        this.name = variantTypeData.getName();
        this.sku = variantTypeData.getSku();
        this.price = variantTypeData.getPrice();
    }

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSku() {
        return sku;
    }

    public PriceData getPrice() {
        return price;
    }

    public boolean isSelectByDefault() {
        return selectByDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
