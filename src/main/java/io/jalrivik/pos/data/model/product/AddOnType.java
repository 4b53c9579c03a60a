/*
 * Mutable serializable add-on type with an id, name, description and a list of AddOnSubType
 * options, each readable and writable without validation.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;
import java.util.List;

public class AddOnType implements Serializable {
    private String id;
    private String name;
    private String description;
    /**
     * The setter stores the given list itself and the getter returns it, so both sides share one
     * list, which may be null.
     */
    private List<AddOnSubType> subTypes;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<AddOnSubType> getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(List<AddOnSubType> subTypes) {
        this.subTypes = subTypes;
    }
}
