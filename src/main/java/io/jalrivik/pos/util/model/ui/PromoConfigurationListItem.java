/*
 * Holds the state of one row in the promo configuration list: a title, an image and two flags
 * telling whether the row is selected and whether its configuration is done. Every field can be
 * changed through its setter, so a row can be updated in place.
 */
package io.jalrivik.pos.util.model.ui;

import android.graphics.drawable.Drawable;

/**
 * This class define an item on the promo configuration list view
 */
public class PromoConfigurationListItem {
    private Drawable imageDrawable;
    private String configurationTitle;
    private boolean selected;
    private boolean configurationCompleted;

    public PromoConfigurationListItem(String configurationTitle, Drawable imageDrawable) {
        this.configurationTitle = configurationTitle;
        this.imageDrawable = imageDrawable;
        // A new row always starts unselected and not completed; only the title and image come from
        // the caller.
        this.selected = false;
        this.configurationCompleted = false;
    }

    public String getConfigurationTitle() {
        return configurationTitle;
    }

    public void setConfigurationTitle(String configurationTitle) {
        this.configurationTitle = configurationTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isConfigurationCompleted() {
        return configurationCompleted;
    }

    public void setConfigurationCompleted(boolean configurationCompleted) {
        this.configurationCompleted = configurationCompleted;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
    }
}
