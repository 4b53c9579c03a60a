/*
 * Realm model, also Serializable, for one add-on type with id, name, description and a list of
 * subtypes. Its three constructors copy id, name and description from an AddOnType, an
 * AddonHybridType or another AddOnTypeData. Each starts with an empty subTypes list that must be
 * filled separately.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.AddOnType;
import io.jalrivik.pos.data.model.register.AddonHybridType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class AddOnTypeData implements RealmModel, Serializable {
    @PrimaryKey
    private String id;
    private String name;
    private String description;
    /**
     * ProductDao.setAddOnTypeStatus changes only the first entry of this list and fails on an
     * empty one, so a stored type used there needs at least one subtype.
     */
    private RealmList<AddOnSubTypeData> subTypes;

    public AddOnTypeData() {
    }

    public AddOnTypeData(AddOnType addOnType) {
        this.id = addOnType.getId();
        this.name = addOnType.getName();
        this.description = addOnType.getDescription();
        this.subTypes = new RealmList<>();
    }

    public AddOnTypeData(AddonHybridType addonHybridType) {
        this.id = addonHybridType.getId();
        this.name = addonHybridType.getName();
        this.description = addonHybridType.getDescription();
        this.subTypes = new RealmList<>();
    }

    /**
     * Does not copy the source's subtypes; the new list is empty even when the source has entries.
     */
    public AddOnTypeData(AddOnTypeData addOnTypeData) {
        this.id = addOnTypeData.getId();
        this.name = addOnTypeData.getName();
        this.description = addOnTypeData.getDescription();
        this.subTypes = new RealmList<>();
    }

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

    public RealmList<AddOnSubTypeData> getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(RealmList<AddOnSubTypeData> subTypes) {
        this.subTypes = subTypes;
    }

    @Override
    public String toString() {
        return "AddOnTypeData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", subTypes=" + subTypes +
                '}';
    }
}
