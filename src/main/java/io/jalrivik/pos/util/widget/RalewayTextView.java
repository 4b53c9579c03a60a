/*
 * TextView that draws with the light font asset under fonts whenever its two-argument setTypeface
 * is called.
 */
package io.jalrivik.pos.util.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RalewayTextView extends TextView {

    public RalewayTextView(Context context) {
        super(context);
    }

    public RalewayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RalewayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Discards the typeface and style passed in, loads the asset font on each call, and applies it
     * through the one-argument setter.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/raleway_light" +
            ".ttf");
        setTypeface(tf);
    }
}
