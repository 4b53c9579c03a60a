/*
 * Holds a list of BusinessSummary entries and is Serializable. ArrayList writes its elements when
 * serialized, so a non-empty list also needs BusinessSummary to be Serializable.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.BusinessSummary;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessSummariesResponse implements Serializable {

    private ArrayList<BusinessSummary> businessSummaries;

    public ArrayList<BusinessSummary> getBusinessSummaries() {
        return businessSummaries;
    }

    public void setBusinessSummaries(ArrayList<BusinessSummary> businessSummaries) {
        this.businessSummaries = businessSummaries;
    }
}
