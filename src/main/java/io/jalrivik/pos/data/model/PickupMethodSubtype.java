/*
 * Lists pickup method subtypes, each with an English display name, and turns such a name into a
 * localized string.
 */
package io.jalrivik.pos.data.model;

import android.content.Context;

import io.jalrivik.pos.R;

public enum PickupMethodSubtype {

    NONE(""),
    CURBSIDE("Curbside"),
    DRIVE_THROUGH("Drive Through"),
    IN_STORE_DINE_IN("Dine In"),
    IN_STORE_TO_GO("To Go");

    private final String displayName;

    PickupMethodSubtype(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Works from the passed string, not from this constant, so every constant gives the same
     * result. The four known names map to string resources. NONE's empty name or any other text
     * comes back unchanged, and a null value makes the switch throw NullPointerException.
     */
    public String getReadableValue(Context context, String value) {
        switch (value) {
            case "Curbside":
                return context.getString(R.string.order_method_subtype_curbside);
            case "Drive Through":
                return context.getString(R.string.order_method_subtype_drive_thru);
            case "Dine In":
                return context.getString(R.string.order_method_subtype_dine_in);
            case "To Go":
                return context.getString(R.string.order_method_subtype_to_go);
            default:
                return value;
        }
    }
}
