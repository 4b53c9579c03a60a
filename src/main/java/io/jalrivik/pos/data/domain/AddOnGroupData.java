/*
 * Realm model that groups one business's add-ons under the business id. The business id is the
 * primary key, so each business has at most one stored group.
 */
package io.jalrivik.pos.data.domain;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class AddOnGroupData implements RealmModel {

    @PrimaryKey
    private String businessId;

    /**
     * Holds the business's AddOnData entries; ProductDao.getAddOns returns these groups.
     */
    private RealmList<AddOnData> addonGroupList;

    public AddOnGroupData() {
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public RealmList<AddOnData> getAddonGroupList() {
        return this.addonGroupList;
    }

    public void setAddonGroupList(RealmList<AddOnData> addOngroupList) {
        this.addonGroupList = addOngroupList;
    }
}
