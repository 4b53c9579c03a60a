/*
 * Serializable add-on reference pairing an add-on id with a list of AdditionalInfo entries.
 * Nothing here initialises the list, so it can be null.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class BusinessAddon implements Serializable {
    private String addOnId;
    private List<AdditionalInfo> additionalInfos;

    public String getAddOnId() {
        return addOnId;
    }

    public List<AdditionalInfo> getAdditionalInfos() {
        return additionalInfos;
    }
}
