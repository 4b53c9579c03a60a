/*
 * Groups one PlatformConfig for Android, one for iOS and a promo code flag, all Serializable so
 * they can be carried inside AppConfig.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class AppFeatures implements Serializable {

    private PlatformConfig androidConfig;
    private PlatformConfig iosAppConfig;
    /**
     * This is a primitive boolean, so it reads false when never set, and it cannot tell "off"
     * apart from "missing".
     */
    private boolean promoCodeEnabled;

    public PlatformConfig getAndroidConfig() {
        return androidConfig;
    }

    public void setAndroidConfig(PlatformConfig androidConfig) {
        this.androidConfig = androidConfig;
    }

    public PlatformConfig getIosAppConfig() {
        return iosAppConfig;
    }

    public void setIosAppConfig(PlatformConfig iosAppConfig) {
        this.iosAppConfig = iosAppConfig;
    }

    public boolean isPromoCodeEnabled() {
        return promoCodeEnabled;
    }

    public void setPromoCodeEnabled(boolean promoCodeEnabled) {
        this.promoCodeEnabled = promoCodeEnabled;
    }
}
