/*
 * Serializable branding settings: a theme colour, a brand logo URL and an app publish link, all
 * plain strings with getters and setters.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class PlatformConfig implements Serializable {
    /**
     * The colour is held as text; this class does not parse or check its format.
     */
    private String themeColor;
    private String brandLogoUrl;
    /**
     * Stored as given; nothing here checks that it or the logo URL is a well-formed link.
     */
    private String appPublishLink;

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getAppPublishLink() {
        return appPublishLink;
    }

    public void setAppPublishLink(String appPublishLink) {
        this.appPublishLink = appPublishLink;
    }

    @Override
    public String toString() {
        return "AppConfig{" +
                "themeColor='" + themeColor + '\'' +
                ", brandLogoUrl='" + brandLogoUrl + '\'' +
                '}';
    }
}
