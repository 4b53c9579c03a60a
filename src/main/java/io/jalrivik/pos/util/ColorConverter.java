package io.jalrivik.pos.util;

import android.graphics.Color;

public final class ColorConverter {

    private static final float DARKEN_FACTOR = 0.8f;

    private ColorConverter() {
    }

    /** The same hue with 20% less brightness, alpha kept. */
    public static int darkenColor(Integer color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= DARKEN_FACTOR;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
