/*
 * Builds the gift-card binding by collecting the layout's views into an array and handing each
 * slot to the base constructor under its expected type. sViewsWithIds gives each view ID an index
 * from 1 to 9, and slot 0 holds the ConstraintLayout root. No variables or observable fields are
 * bound, so mDirtyFlags only records whether a rebind was requested, and executeBindings clears
 * it.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.jalrivik.pos.R;

public class ActivityGiftCardsBindingImpl extends ActivityGiftCardsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.buttonActionsWrapper, 1);
    sViewsWithIds.put(R.id.issueGiftCardButton, 2);
    sViewsWithIds.put(R.id.topUpGiftCartButton, 3);
    sViewsWithIds.put(R.id.checkBalanceButton, 4);
    sViewsWithIds.put(R.id.giftCardsWrapper, 5);
    sViewsWithIds.put(R.id.giftCardTabLayout, 6);
    sViewsWithIds.put(R.id.viewPager, 7);
    sViewsWithIds.put(R.id.backButtonWrapper, 8);
    sViewsWithIds.put(R.id.backButton, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityGiftCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array length: slot 0 for the root plus slots 1 to 9 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityGiftCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: R.id.issueGiftCardButton maps to 2, so bindings[2] becomes issueGiftCardButton. A
    // view of another class under that ID throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's layout tag is cleared, then this binding is stored on the root so later lookups
    // from the view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is guarded by this object because it can be set and cleared from different
        // threads. requestRebind schedules executeBindings instead of running it at once.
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
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views, so running the bindings only resets the flag.
      // hasPendingBindings then returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
