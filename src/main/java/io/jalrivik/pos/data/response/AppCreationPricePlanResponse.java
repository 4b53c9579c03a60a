/*
 * Holds a list of AppCreationPackages and prints it in toString.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.AppCreationPackages;

import java.util.ArrayList;

public class AppCreationPricePlanResponse {
    /**
     * This field is package-private, so code in the same package can read or replace the list
     * without using the accessors.
     */
    ArrayList<AppCreationPackages> appCreationPackages;

    public ArrayList<AppCreationPackages> getAppCreationPackages() {
        return appCreationPackages;
    }

    public void setAppCreationPackages(ArrayList<AppCreationPackages> appCreationPackages) {
        this.appCreationPackages = appCreationPackages;
    }

    @Override
    public String toString() {
        // Uses ArrayList's toString, so each package prints through its own toString, and a null
        // list prints as null.
        return "AppCreationPricePlanResponse{" +
                "appCreationPackages=" + appCreationPackages +
                '}';
    }
}
