/*
 * Serializable variant group with an id that can be reset, a name, and a list of VariantType
 * options returned as stored.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;
import java.util.List;

public class Variant implements Serializable {
    private String id;
    private String name;
    private List<VariantType> types;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<VariantType> getTypes() {
        return types;
    }
}
