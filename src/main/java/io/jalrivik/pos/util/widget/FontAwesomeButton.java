/*
 * Renders every label with fontawesome.ttf from assets by replacing whatever typeface is
 * requested.
 */
package io.jalrivik.pos.util.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class FontAwesomeButton extends Button {

    public FontAwesomeButton(Context context) {
        super(context);
    }

    public FontAwesomeButton(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public FontAwesomeButton(Context context, AttributeSet attrs, int defStyles) {
        super(context,attrs,defStyles);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The requested typeface and style are discarded, and the asset is loaded again on every
        // call.
        Typeface customFontTypeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/fontawesome.ttf");
        setTypeface(customFontTypeface);
    }
}
