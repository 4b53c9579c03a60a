/*
 * Wraps a list of AddOn entries in addonGroupList, with a getter and setter that store and return
 * the same list reference.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.product.AddOn;

import java.util.List;

public class AddOnGroupResponse {

    private List<AddOn> addonGroupList;

    public List<AddOn> getAddonGroupList() {
        return addonGroupList;
    }

    public void setAddonGroupList(List<AddOn> addonGroupList) {
        this.addonGroupList = addonGroupList;
    }
}
