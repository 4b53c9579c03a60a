package io.jalrivik.pos.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView that sizes itself to show every row instead of scrolling.
 */
public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }


    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure against an effectively unbounded height so the list grows to fit all of its rows
        // instead of scrolling.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2 ,MeasureSpec.AT_MOST);
        // The size is MAX_VALUE >> 2 because MeasureSpec keeps the mode in the top two bits, which
        // leaves only 30 bits for the size.
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the layout params pins the list at that height for the
        // parent's layout.
        params.height = getMeasuredHeight();
    }

}
