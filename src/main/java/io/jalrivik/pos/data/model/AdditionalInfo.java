/*
 * Mutable, serializable pair of name and value strings, with a no-argument constructor and a
 * constructor that sets both fields.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class AdditionalInfo implements Serializable {
    private String name;
    private String value;

    public AdditionalInfo() {
    }

    public AdditionalInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Quotes both values. A null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AdditionalInfo{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
