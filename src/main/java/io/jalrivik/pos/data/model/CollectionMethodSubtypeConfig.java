/*
 * Serializable holder of a single type string, read through getType.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class CollectionMethodSubtypeConfig implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
