/*
 * Plain holder for one header entry of a purchase order view: an icon, a caption, a value text and
 * optional additional info. The three-argument constructor leaves additionalInfo null, and the
 * empty constructor leaves every field null. Setters store values as given, without checks.
 */
package io.jalrivik.pos.ui.model;

import android.graphics.drawable.Drawable;

public class PurchaseOrderHeaderItem {
    private Drawable icon;
    private String captionText;
    private String valueText;
    private String additionalInfo;

    public PurchaseOrderHeaderItem() {
    }

    public PurchaseOrderHeaderItem(Drawable icon, String captionText, String valueText) {
        this.icon = icon;
        this.captionText = captionText;
        this.valueText = valueText;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
