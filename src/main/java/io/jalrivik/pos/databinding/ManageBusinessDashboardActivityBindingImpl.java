/*
 * Concrete binding for the manage business dashboard layout. A static table assigns nine view ids
 * to slots 1 to 9, mapBindings fills a ten-element array from the inflated tree, and the private
 * constructor casts the slots and passes them to the abstract parent. Slot 0, the root
 * LinearLayout, is kept in mboundView0. The views include a ViewPager, a TabLayout under the
 * indicator id, two RalewayTextView views, an ImageView, and plain LinearLayout and TextView
 * views. With no variables or observables, the rest of the class only sets and clears mDirtyFlags.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ManageBusinessDashboardActivityBindingImpl extends ManageBusinessDashboardActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot must match the cast applied to it below. For example, indicator is slot 8 and
        // is cast to TabLayout, so a view of another type at that id would fail with
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboardHeader, 1);
        sViewsWithIds.put(R.id.loggedInUserLayout, 2);
        sViewsWithIds.put(R.id.switchUserIcon, 3);
        sViewsWithIds.put(R.id.loggedUserName, 4);
        sViewsWithIds.put(R.id.ralewayTextView, 5);
        sViewsWithIds.put(R.id.tabContentLayout, 6);
        sViewsWithIds.put(R.id.dashboardContentViewPager, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.manage_dashboard_footer_text, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ManageBusinessDashboardActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ManageBusinessDashboardActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order, which
        // is why the ViewPager in slot 7 comes first.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (io.jalrivik.pos.util.widget.RalewayTextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (io.jalrivik.pos.util.widget.RalewayTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll leaves the binding dirty, with a rebind requested, as soon as it
        // is created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
