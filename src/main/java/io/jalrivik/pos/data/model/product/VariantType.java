/*
 * Serializable variant option with an id, name, SKU and a Price; only the id has a setter, and
 * getPrice returns the stored Price object itself.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;

public class VariantType implements Serializable {
    private String id;
    private String name;
    private String sku;
    private Price price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public Price getPrice() {
        return price;
    }
}
