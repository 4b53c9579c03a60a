/*
 * Wraps one ArrayList of AppCreationPrice entries with a getter and a setter. The field has
 * package access, so classes in the onboarding package can also read or replace it directly.
 */
package io.jalrivik.pos.data.model.onboarding;

import java.util.ArrayList;

public class CountrySpecificAppCreationPrices {

    ArrayList<AppCreationPrice> countrySpecificAppCreationPrices;

    public ArrayList<AppCreationPrice> getCountrySpecificAppCreationPrices() {
        return countrySpecificAppCreationPrices;
    }

    public void setCountrySpecificAppCreationPrices(ArrayList<AppCreationPrice> countrySpecificAppCreationPrices) {
        this.countrySpecificAppCreationPrices = countrySpecificAppCreationPrices;
    }
}
