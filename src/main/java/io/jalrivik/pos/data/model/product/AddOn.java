/*
 * Serializable add-on group with an id, a group id, a name, a mandatory flag, an int selection
 * limit, an active flag and two lists of AddOnType. Only the id can be changed after creation.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;
import java.util.List;

public class AddOn implements Serializable {
    private String id;
    private String groupId;
    private String name;
    private boolean mandatory;
    private int maxSelectionsAllowed;
    private boolean active;
    private List<AddOnType> types;
    /**
     * Has the same element type as types but is a separate list; each getter returns its own
     * field, and either may be null.
     */
    private List<AddOnType> addons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public int getMaxSelectionsAllowed() {
        return maxSelectionsAllowed;
    }

    public boolean isActive() {
        return active;
    }

    public List<AddOnType> getTypes() {
        return types;
    }

    public List<AddOnType> getAddons() {
        return addons;
    }
}
