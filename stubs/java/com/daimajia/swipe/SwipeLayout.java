// Stand-in for AndroidSwipeLayout (com.daimajia.swipe, not served by any Maven registry): only the members
// this app calls. As in the library, the last child is the surface and the children before it are the
// bottom (action) views, revealed from the right edge when the layout is opened.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private ShowMode showMode = ShowMode.PullOut;
    private boolean open;

    public enum ShowMode {
        LayDown,
        PullOut
    }

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        applyState(false);
    }

    // Only open()/close()/toggle() move this stand-in; there is no drag gesture to switch off.
    public void setSwipeEnabled(boolean enabled) {
    }

    public void toggle(boolean smooth) {
        if (open) {
            close(smooth);
        } else {
            open(smooth);
        }
    }

    public void open(boolean smooth) {
        open = true;
        applyState(smooth);
    }

    public void close(boolean smooth) {
        open = false;
        applyState(smooth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = getChildCount();
        for (int i = 0; i < count - 1; i++) {
            View bottomView = getChildAt(i);
            // bottom views sit against the right edge, under (LayDown) or beside (PullOut) the surface
            int offset = getWidth() - getPaddingRight() - bottomView.getRight();
            bottomView.offsetLeftAndRight(offset);
        }
        applyState(false);
    }

    private void applyState(boolean smooth) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        View surface = getChildAt(count - 1);
        int revealWidth = 0;
        for (int i = 0; i < count - 1; i++) {
            View bottomView = getChildAt(i);
            revealWidth = Math.max(revealWidth, bottomView.getWidth());
            bottomView.setVisibility(open ? VISIBLE : INVISIBLE);
            float bottomTranslation = showMode == ShowMode.PullOut && !open ? bottomView.getWidth() : 0;
            move(bottomView, bottomTranslation, smooth);
        }
        move(surface, open ? -revealWidth : 0, smooth);
    }

    private static void move(View view, float translationX, boolean smooth) {
        if (smooth && view.isAttachedToWindow()) {
            view.animate().translationX(translationX).start();
        } else {
            view.setTranslationX(translationX);
        }
    }
}
