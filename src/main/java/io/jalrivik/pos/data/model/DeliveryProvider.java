/*
 * Serializable delivery-provider name with a string map of extra details. Both are read-only here,
 * and the map can be null.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.Map;

public class DeliveryProvider implements Serializable {
    private String deliveryProvider;
    private Map<String, String> additionalInfo;

    public String getDeliveryProvider() {
        return deliveryProvider;
    }

    public Map<String, String> getAdditionalInfo() {
        return additionalInfo;
    }
}
