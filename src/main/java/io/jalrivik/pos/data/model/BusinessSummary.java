/*
 * Serializable pairing of a business name and a business id, set by the two-argument constructor
 * and read through getters. The empty constructor leaves both null.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class BusinessSummary implements Serializable {
    private String businessName;
    private String businessId;

    public BusinessSummary() {
    }

    public BusinessSummary(String businessName, String businessId) {
        this.businessName = businessName;
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessId() {
        return businessId;
    }
}
