/*
 * Grid layout manager that sets each child's height so rowCount rows fill the RecyclerView. All
 * three layout-param factories pass through spanLayoutSize, and checkLayoutParams rejects params
 * with the wrong height so the RecyclerView regenerates them.
 */
package io.jalrivik.pos.util.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningGridLayoutManager extends GridLayoutManager {

    private final int rowCount;

    public SpanningGridLayoutManager(Context context, int spanCount, int rowCount) {
        super(context, spanCount);
        // Clamped to at least 1, so cellHeight never divides by zero.
        this.rowCount = Math.max(1, rowCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Before the view has a height, the cell height is zero or negative and any height is
        // accepted unchanged.
        int height = cellHeight(lp);
        return super.checkLayoutParams(lp) && (height <= 0 || lp.height == height);
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        int height = cellHeight(layoutParams);
        if (height > 0) {
            layoutParams.height = height;
        }
        return layoutParams;
    }

    private int cellHeight(RecyclerView.LayoutParams layoutParams) {
        // Height minus padding is split evenly, then vertical margins are subtracted. Example:
        // height 1000, padding 20 and 20, 4 rows gives 240; margins of 8 and 8 leave 224. Integer
        // division drops remainders.
        int rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rowCount;
        return rowHeight - layoutParams.topMargin - layoutParams.bottomMargin;
    }
}
