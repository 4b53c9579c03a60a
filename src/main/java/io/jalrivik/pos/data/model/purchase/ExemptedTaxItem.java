/*
 * Read-only view of an exempted tax with an id, a name and a float percentage. It has no setters,
 * so an instance cannot be changed through its public methods.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

public class ExemptedTaxItem implements Serializable {

    private String id;

    private String name;

    private float percentage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPercentage() {
        return percentage;
    }

}
