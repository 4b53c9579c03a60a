/*
 * Realm model of a product variant group, keyed by id, holding its selectable VariantTypeData
 * entries.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.Variant;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class VariantData implements RealmModel, Serializable {
    @PrimaryKey
    private String id;
    private String name;
    private RealmList<VariantTypeData> types = new RealmList<>();

    public VariantData() {
    }

    /**
     * Copies only id and name from variant. Types start empty and are filled through setTypes or
     * getTypes.
     */
    public VariantData(Variant variant) {
        this.id = variant.getId();
        this.name = variant.getName();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<VariantTypeData> getTypes() {
        return types;
    }

    /**
     * Replaces the list, so passing null makes getTypes return null.
     */
    public void setTypes(RealmList<VariantTypeData> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "VariantData{id='" + id + "', name='" + name + "', types=" + types + '}';
    }
}
