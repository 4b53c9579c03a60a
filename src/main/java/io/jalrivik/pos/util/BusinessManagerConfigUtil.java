/*
 * Reads where to go after an order state change from the business manager configuration list,
 * falling back to PREVIOUS_PAGE. The enum lists the two allowed destinations.
 */
package io.jalrivik.pos.util;

import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.BusinessManagerConfigurations;

public final class BusinessManagerConfigUtil {

    public static final String ORDER_STATE_CHANGE_REDIRECTION_CONFIG = "ORDER_STATE_CHANGE_REDIRECTION_DESTINATION";

    private BusinessManagerConfigUtil() {
    }

    public static StateChangeRedirectionDestination getOrderStateChangeRedirectionDestination(BusinessManagerConfigurations configurations) {
        if (configurations != null && configurations.getConfigs() != null) {
            for (AdditionalInfo info : configurations.getConfigs()) {
                // The entry name is matched case-insensitively. Entries with a null value are
                // skipped, and scanning continues past them.
                if (ORDER_STATE_CHANGE_REDIRECTION_CONFIG.equalsIgnoreCase(info.getName()) && info.getValue() != null) {
                    for (StateChangeRedirectionDestination destination : StateChangeRedirectionDestination.values()) {
                        // The value is trimmed and compared to the enum names ignoring case, so "
                        // none " gives NONE. An unknown value such as "HOME" matches nothing, and
                        // the loop moves on to later entries.
                        if (destination.name().equalsIgnoreCase(info.getValue().trim())) {
                            return destination;
                        }
                    }
                }
            }
        }
        // Reached when the configurations or their list are null, no entry has the name, or no
        // such entry has a known value.
        return StateChangeRedirectionDestination.PREVIOUS_PAGE;
    }

    public enum StateChangeRedirectionDestination {
        NONE,
        PREVIOUS_PAGE
    }
}
