/*
 * Carries one add-on as a plain Serializable bean: its name, type and subtype names, subtype id
 * and price, each with its own getter and setter.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class AddOns implements Serializable {

    private String addOnName;

    private String addOnTypeName;

    private String addOnSubTypeName;

    private String addOnSubTypeId;

    /**
     * This is a primitive double, so it reads back as 0.0 when setAddOnPrice was never called, not
     * as null.
     */
    private double addOnPrice;

    public String getAddOnSubTypeName() {
        return addOnSubTypeName;
    }

    public void setAddOnSubTypeName(String addOnSubTypeName) {
        this.addOnSubTypeName = addOnSubTypeName;
    }

    public String getAddOnName() {
        return addOnName;
    }

    public void setAddOnName(String addOnName) {
        this.addOnName = addOnName;
    }

    public String getAddOnTypeName() {
        return addOnTypeName;
    }

    public void setAddOnTypeName(String addOnTypeName) {
        this.addOnTypeName = addOnTypeName;
    }

    public String getAddOnSubTypeId() {
        return addOnSubTypeId;
    }

    public void setAddOnSubTypeId(String addOnSubTypeId) {
        this.addOnSubTypeId = addOnSubTypeId;
    }

    public double getAddOnPrice() {
        return addOnPrice;
    }

    public void setAddOnPrice(double addOnPrice) {
        this.addOnPrice = addOnPrice;
    }

    /**
     * The debug string shows the name, type name, subtype id and price, but not the subtype name.
     * Check a subtype by its id when reading logs.
     */
    @Override
    public String toString() {
        return "AddOns{" +
                "addOnName='" + addOnName + '\'' +
                ", addOnTypeName='" + addOnTypeName + '\'' +
                ", addOnSubTypeId='" + addOnSubTypeId + '\'' +
                ", addOnPrice=" + addOnPrice +
                '}';
    }
}
