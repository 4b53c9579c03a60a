/*
 * Fills FragmentGiftCardListBinding's seven view fields from an inflated layout whose root is a
 * FrameLayout, and tracks one dirty flag. mapBindings collects the root and seven id-tagged views
 * into an eight-slot array, which the private constructor passes to the superclass. The
 * constructor then records this binding on the root and calls invalidateAll. executeBindings
 * writes no view values; it only clears the flag that invalidateAll set.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class FragmentGiftCardListBindingImpl extends FragmentGiftCardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts need mapping.
        sIncludes = null;
        // Ids map to slots 1 to 7 because slot 0 holds the root; for example
        // giftCardsSwipeRefreshLayout goes to slot 1 and retryBtn to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftCardsSwipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.giftCardRecyclerView, 2);
        sViewsWithIds.put(R.id.giftCardListLoadingLayout, 3);
        sViewsWithIds.put(R.id.giftCardsMessageLayout, 4);
        sViewsWithIds.put(R.id.giftCardsMessageImage, 5);
        sViewsWithIds.put(R.id.giftCardMessageViewText, 6);
        sViewsWithIds.put(R.id.retryBtn, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGiftCardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers the root plus seven ids; the largest slot used is 7, so any new
        // id would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGiftCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the superclass parameters, so slot 3 is first and slot 1 sixth. A
        // local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        // Slot 0 is the root itself, cast to FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag lets setRootTag then store this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; this overwrites the all-ones starting value during
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, nothing here ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is clearing the flags under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
