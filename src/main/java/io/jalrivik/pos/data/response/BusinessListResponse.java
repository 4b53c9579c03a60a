/*
 * Carries two separate BusinessDetail lists, businesses and managedBusinesses, each with its own
 * getter and setter. Nothing in the class links the two, so either can be null or empty while the
 * other is filled.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.BusinessDetail;

import java.util.ArrayList;

public class BusinessListResponse {
    ArrayList<BusinessDetail> businesses;
    ArrayList<BusinessDetail> managedBusinesses;

    public ArrayList<BusinessDetail> getBusinesses() {
        return businesses;
    }

    public void setBusinesses(ArrayList<BusinessDetail> businesses) {
        this.businesses = businesses;
    }

    public ArrayList<BusinessDetail> getManagedBusinesses() {
        return managedBusinesses;
    }

    public void setManagedBusinesses(ArrayList<BusinessDetail> managedBusinesses) {
        this.managedBusinesses = managedBusinesses;
    }
}
