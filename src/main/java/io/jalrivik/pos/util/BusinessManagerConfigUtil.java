package io.jalrivik.pos.util;

import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.BusinessManagerConfigurations;

/**
 * Reads business manager configurations that need more than a plain boolean/int lookup.
 */
public final class BusinessManagerConfigUtil {

    public static final String ORDER_STATE_CHANGE_REDIRECTION_CONFIG = "ORDER_STATE_CHANGE_REDIRECTION_DESTINATION";

    private BusinessManagerConfigUtil() {
    }

    /**
     * Where the order detail page goes after the operator changed the state of an order:
     * {@link StateChangeRedirectionDestination#PREVIOUS_PAGE} (the order list) unless the business
     * configured another destination.
     */
    public static StateChangeRedirectionDestination getOrderStateChangeRedirectionDestination(BusinessManagerConfigurations configurations) {
        if (configurations != null && configurations.getConfigs() != null) {
            for (AdditionalInfo info : configurations.getConfigs()) {
                if (ORDER_STATE_CHANGE_REDIRECTION_CONFIG.equalsIgnoreCase(info.getName()) && info.getValue() != null) {
                    for (StateChangeRedirectionDestination destination : StateChangeRedirectionDestination.values()) {
                        if (destination.name().equalsIgnoreCase(info.getValue().trim())) {
                            return destination;
                        }
                    }
                }
            }
        }
        return StateChangeRedirectionDestination.PREVIOUS_PAGE;
    }

    public enum StateChangeRedirectionDestination {
        /** stay on the order detail page */
        NONE,
        /** close the order detail page and return to the page that opened it */
        PREVIOUS_PAGE
    }
}
