/*
 * Holds the minimum order preparation time in minutes for pickup; the package-private int defaults
 * to 0 when unset.
 */
package io.jalrivik.pos.data.request;

public class PickUpSetting {

    int minimumOrderPreparationTimeInMinutes;

    public int getMinimumOrderPreparationTimeInMinutes() {
        return minimumOrderPreparationTimeInMinutes;
    }

    public void setMinimumOrderPreparationTimeInMinutes(int minimumOrderPreparationTimeInMinutes) {
        this.minimumOrderPreparationTimeInMinutes = minimumOrderPreparationTimeInMinutes;
    }
}
