/*
 * Serializable holder for a list of AdditionalInfo configuration entries. The list starts null,
 * and the setter keeps the given reference without copying it.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class WebstoreConfigurations implements Serializable {

    private List<AdditionalInfo> configs;

    public List<AdditionalInfo> getConfigs() {
        return configs;
    }

    public void setConfigs(List<AdditionalInfo> configs) {
        this.configs = configs;
    }

    @Override
    public String toString() {
        return "StoreFrontConfigurations{" +
                ", configs=" + configs +
                '}';
    }
}
