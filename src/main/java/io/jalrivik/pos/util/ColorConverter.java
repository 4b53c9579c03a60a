/*
 * Darkens a color by scaling its HSV value to 80% while keeping hue, saturation and alpha. For
 * example, a value of 1.0 becomes 0.8. A null color throws on unboxing.
 */
package io.jalrivik.pos.util;

import android.graphics.Color;

public final class ColorConverter {

    private static final float DARKEN_FACTOR = 0.8f;

    private ColorConverter() {
    }

    public static int darkenColor(Integer color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= DARKEN_FACTOR;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
