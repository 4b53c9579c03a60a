package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * One entry of the serialized "PickUp.CollectionMethodSubTypes.Supported" store front config.
 */
public class CollectionMethodSubtypeConfig implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
