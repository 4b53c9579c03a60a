package io.jalrivik.pos.util;

/**
 * Settings carried in the additional info of an activated add-on.
 */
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
