/*
 * Realm model for one add-on, keyed by id. It holds the add-on's types list, whether it is
 * mandatory, how many selections are allowed, and an active flag. ProductDao toggles the active
 * flag, and AddOnGroupData lists these add-ons per business.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.AddOn;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class AddOnData implements RealmModel {
    /**
     * Primary key. ProductDao looks add-ons up by this id when toggling status.
     */
    @PrimaryKey
    private String id;
    private String name;
    private RealmList<AddOnTypeData> types;
    private boolean mandatory;
    private int maxSelectionsAllowed;
    private boolean active;

    public AddOnData() {
    }

    /**
     * Copies the scalar fields from the AddOn model but starts with an empty types list, so the
     * types must be added afterwards for the add-on to have any.
     */
    public AddOnData(AddOn addOn) {
        this.id = addOn.getId();
        this.name = addOn.getName();
        this.mandatory = addOn.isMandatory();
        this.maxSelectionsAllowed = addOn.getMaxSelectionsAllowed();
        this.types = new RealmList<>();
        this.active = addOn.isActive();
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

    public RealmList<AddOnTypeData> getTypes() {
        return types;
    }

    public void setTypes(RealmList<AddOnTypeData> types) {
        this.types = types;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public int getMaxSelectionsAllowed() {
        return maxSelectionsAllowed;
    }

    public void setMaxSelectionsAllowed(int maxSelectionsAllowed) {
        this.maxSelectionsAllowed = maxSelectionsAllowed;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Leaves id and active out of the text.
        return "AddOn{" +
                "name='" + name + '\'' +
                ", types=" + types +
                ", mandatory=" + mandatory +
                ", maxSelectionsAllowed=" + maxSelectionsAllowed +
                '}';
    }
}
