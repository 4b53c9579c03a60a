/*
 * Plugin configuration keys, each carrying a key string identical to its constant name.
 */
package io.jalrivik.pos.util;

public enum PluginConfiguration {
    GIFT_CARD_ISSUE_ENABLED("GIFT_CARD_ISSUE_ENABLED");

    private final String name;

    PluginConfiguration(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
