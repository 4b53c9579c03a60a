/*
 * Serializable configuration for kitchen preparation estimates that extends KitchenPrepTime with a
 * business id, an enabled flag, a map of text strings, a limit on accepted orders and styling.
 * Styling nests two levels: KitchenPreparationEstimationStyles holds a kiosk
 * KitchenPreparationEstimationStyle, which holds the banner background and text colours as
 * strings. Only the enabled flag and the order limit can be set here; the business id, styles and
 * text are read-only in this class.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.HashMap;

public class KitchenPreparationEstimationConfig extends KitchenPrepTime implements Serializable {
    private String businessId;
    private KitchenPreparationEstimationStyles styles;
    /**
     * Explicitly false, so the feature stays off until setEnabled(true) is called.
     */
    private boolean isEnabled = false;
    /**
     * The getter returns this map itself, so a caller's edits change the config; it is null until
     * filled.
     */
    private HashMap<String ,String> text;
    private int acceptedOrderLimit;

    public void setAcceptedOrderLimit(int acceptedOrderLimit) {
        this.acceptedOrderLimit = acceptedOrderLimit;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getBusinessId() {
        return businessId;
    }

    public KitchenPreparationEstimationStyles getStyles() {
        return styles;
    }

    public HashMap<String, String> getText() {
        return text;
    }

    public int getAcceptedOrderLimit() {
        return acceptedOrderLimit;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public static class KitchenPreparationEstimationStyle implements Serializable {
        private String bannerBgColor;
        private String bannerTextColor;

        public String getBannerBgColor() {
            return bannerBgColor;
        }

        public void setBannerBgColor(String bannerBgColor) {
            this.bannerBgColor = bannerBgColor;
        }

        public String getBannerTextColor() {
            return bannerTextColor;
        }

        public void setBannerTextColor(String bannerTextColor) {
            this.bannerTextColor = bannerTextColor;
        }

        @Override
        public String toString() {
            return "KitchenPreparationEstimationStyle{" +
                    "bannerBgColor='" + bannerBgColor + '\'' +
                    ", bannerTextColor='" + bannerTextColor + '\'' +
                    '}';
        }
    }

    /**
     * Its toString embeds the kiosk style's own toString, or prints null when no kiosk style is
     * set.
     */
    public static class KitchenPreparationEstimationStyles implements Serializable {
        private KitchenPreparationEstimationStyle kiosk;

        public KitchenPreparationEstimationStyle getKiosk() {
            return kiosk;
        }

        public void setKiosk(KitchenPreparationEstimationStyle kiosk) {
            this.kiosk = kiosk;
        }

        @Override
        public String toString() {
            return "KitchenPreparationEstimationStyles{" +
                    "kiosk=" + kiosk +
                    '}';
        }
    }


}
