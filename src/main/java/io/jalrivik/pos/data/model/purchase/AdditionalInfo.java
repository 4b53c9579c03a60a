/*
 * Write-only serializable name and value pair: both have setters but no getters, so they can be
 * read only through toString, which prints both, or through serialization.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

public class AdditionalInfo implements Serializable {
    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AdditionalInfo{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
