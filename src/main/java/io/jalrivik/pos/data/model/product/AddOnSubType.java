/*
 * Mutable serializable add-on option holding an id, name, SKU, a Price, a description and two
 * flags. Every field has a getter and a setter that applies no checks, so any value, including
 * null, is accepted.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;

public class AddOnSubType implements Serializable {
    private String id;
    private String name;
    private String sku;
    /**
     * Shared by reference: setPrice stores the given Price and getPrice returns it, so later
     * changes to that Price show through here.
     */
    private Price price;
    private String description;
    /**
     * Defaults to false unless set, and is separate from active, so an option can be a default
     * selection yet inactive.
     */
    private boolean defaultSelection;
    private boolean active;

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

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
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
}
