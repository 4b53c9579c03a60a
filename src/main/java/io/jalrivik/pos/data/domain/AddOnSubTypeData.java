/*
 * Realm model, also Serializable, for one selectable add-on option with id, name, SKU, price,
 * description, default-selection flag and active flag. Three constructors build it from another
 * AddOnSubTypeData, from an AddOnSubType model or from an AddonHybridType, and each takes
 * different fields. Two of them set the name to the fixed "[x1]", and only the AddOnSubType path
 * builds a new PriceData.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.AddOnSubType;
import io.jalrivik.pos.data.model.register.AddonHybridType;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class AddOnSubTypeData implements RealmModel, Serializable {
    @PrimaryKey
    private String id;
    private String name;
    private String sku;
    private PriceData price;
    private String description;
    /**
     * Starts false in every constructor; only the AddOnSubType and AddonHybridType constructors
     * then overwrite it.
     */
    private boolean defaultSelection;
    private boolean active;

    public AddOnSubTypeData() {
        this.defaultSelection = false;
    }

    /**
     * Copies from another subtype, keeping id, SKU, price, description and active. It replaces the
     * name with "[x1]" and resets defaultSelection to false. price is the same PriceData reference
     * as the source's, not a new object.
     */
    public AddOnSubTypeData(AddOnSubTypeData addOnSubType) {
        this.defaultSelection = false;
        this.id = addOnSubType.getId();
        this.sku = addOnSubType.getSku();
        this.price = addOnSubType.getPrice();
        this.description = (addOnSubType.getDescription());
        this.name = "[x1]";
        this.active = addOnSubType.isActive();
    }

    /**
     * Builds from AddOnSubType, wrapping its price in a new PriceData and taking the name, default
     * selection and active flag as given.
     */
    public AddOnSubTypeData(AddOnSubType addOnSubType) {
        this.defaultSelection = false;
        this.id = addOnSubType.getId();
        this.sku = addOnSubType.getSku();
        this.price = new PriceData(addOnSubType.getPrice());
        this.description = (addOnSubType.getDescription());
        this.name = addOnSubType.getName();
        this.defaultSelection = addOnSubType.isDefaultSelection();
        this.active = addOnSubType.isActive();
    }

    /**
     * Builds from AddonHybridType with the name "[x1]" and selectByDefault as the default
     * selection. The price reference is assigned directly. active is never assigned, so it keeps
     * Java's default of false.
     */
    public AddOnSubTypeData(AddonHybridType addonHybridType) {
        this.defaultSelection = false;
        this.id = addonHybridType.getId();
        this.sku = addonHybridType.getSku();
        this.price = addonHybridType.getPrice();
        this.description = (addonHybridType.getDescription());
        this.name = "[x1]";
        this.defaultSelection = addonHybridType.isSelectByDefault();
    }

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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public PriceData getPrice() {
        return price;
    }

    public void setPrice(PriceData price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public void setDefaultSelection(boolean defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Leaves the active flag out of the text.
        return "AddOnSubTypeData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sku='" + sku + '\'' +
                ", price=" + price +
                ", description='" + description + '\'' +
                ", defaultSelection=" + defaultSelection +
                '}';
    }
}
