/*
 * Holds a list of BusinessDetail entries in a package-private field. The getter and setter store
 * and return the same list reference.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.BusinessDetail;

import java.util.ArrayList;

public class BusinessInfoResponse {
    ArrayList<BusinessDetail> businesses;

    public ArrayList<BusinessDetail> getBusinesses() {
        return businesses;
    }

    public void setBusinesses(ArrayList<BusinessDetail> businesses) {
        this.businesses = businesses;
    }
}
