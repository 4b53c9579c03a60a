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

    public void setName(String name) {
        this.name = name;
    }

    public List<VariantType> getTypes() {
        return types;
    }

    public void setTypes(List<VariantType> types) {
        this.types = types;
    }
}
