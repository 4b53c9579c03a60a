/*
 * Gives grid items whose Groupie extras map key to value an inset and paints that inset in one
 * color. getItemOffsets sets the gaps and onDraw fills them, and both use isInset to pick items,
 * so all other items get neither.
 */
package io.jalrivik.pos.util.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.ViewHolder;

public class InsetItemDecoration extends RecyclerView.ItemDecoration {
    private String key;
    private String value;
    private final Paint paint;
    private final int padding;

    public InsetItemDecoration(int color, int padding, String key, String value) {
        this.key = key;
        this.value = value;
        paint = new Paint();
        paint.setColor(color);
        this.padding = padding;
    }

    /**
     * Requires a Groupie ViewHolder; an item matches only when its stored extra equals value.
     */
    private boolean isInset(View child, RecyclerView parent) {
        ViewHolder viewHolder = (ViewHolder) parent.getChildViewHolder(child);
        if(viewHolder.getExtras().containsKey(key)) {
            return viewHolder.getExtras().get(key).equals(value);
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        if(!isInset(view, parent)) {
            return;
        }

        // Both casts require the RecyclerView to use a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();

        float groupFrac = layoutParams.getSpanSize();
        float totalSpanCount = gridLayoutManager.getSpanCount() / groupFrac;
        float indexInGroup = layoutParams.getSpanIndex() / groupFrac;

        // Splits the padding so outer edges get the full amount and shared sides less. With 4
        // spans and span size 2 there are 2 items per row: span index 0 gets left = padding and
        // right = padding / 2, and span index 2 gets left = padding / 2 and right = padding.
        outRect.left = (int) (padding * ((totalSpanCount - indexInGroup) / totalSpanCount));
        outRect.right = (int) (padding * ((indexInGroup + 1) / totalSpanCount));
        outRect.bottom = padding;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);

            if(!isInset(child, parent)) {
                continue;
            }

            // An untranslated child gets three strips: left of it, right of it and below it. For
            // the last child, the right and bottom strips reach at least the parent's width. A
            // translated child has its whole decorated bounds filled.
            if (child.getTranslationX() == 0 && child.getTranslationY() == 0) {
                // Left, right, bottom dimensions of the sides of the group that might show depending on the position of the item in the group.
                boolean isLast = i == count - 1;
                float groupTop = child.getTop() + child.getTranslationY();
                float groupBottom = child.getBottom() + child.getTranslationY();
                float groupLeft = lm.getDecoratedLeft(child);
                float groupRight = lm.getDecoratedRight(child);

                // Draw the color decor for the whole group.
                c.drawRect(groupLeft + child.getTranslationX(), groupTop, child.getLeft() + child.getTranslationX(), groupBottom, paint);
                c.drawRect(child.getRight() + child.getTranslationX(), groupTop, isLast ? Math.max(groupRight, parent.getWidth()) : groupRight, groupBottom, paint);
                c.drawRect(lm.getDecoratedLeft(child) + child.getTranslationY(), groupBottom, isLast ? Math.max(groupRight, parent.getWidth()) : groupRight, lm.getDecoratedBottom(child) + child.getTranslationY(), paint);
            } else {
                c.drawRect(lm.getDecoratedLeft(child), lm.getDecoratedTop(child), lm.getDecoratedRight(child), lm.getDecoratedBottom(child), paint);
            }
        }
    }
}
