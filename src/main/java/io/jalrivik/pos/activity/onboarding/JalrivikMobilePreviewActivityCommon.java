/*
 * Onboarding screen that previews the merchant's app. It has a pager of preview pages that
 * advances on its own until the user touches it, a theme colour picker that recolours the
 * background, and a terms checkbox that gates the next step. MockIndustryListAsyncTask receives
 * the binding, the page-advance runnable, handler, timer and colour listener and fills the
 * preview. A static flag records whether an instance is in the foreground, and onDestroy stops the
 * auto-advance by clearing the flag, cancelling the timer and removing pending runs.
 */
package io.jalrivik.pos.activity.onboarding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.onboarding.ThemeColorListAdapter;
import io.jalrivik.pos.async.onboarding.MockIndustryListAsyncTask;
import io.jalrivik.pos.databinding.ActivityJalrivikMobilePreviewBinding;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.Timer;

public class JalrivikMobilePreviewActivityCommon extends AppCompatActivity {

    /**
     * Static, so it is shared across instances: true from onCreate or onResume until onPause, and
     * read by other code through isCurrentViewIsVissible.
     */
    private static volatile boolean currentViewIsVisible;

    protected ActivityJalrivikMobilePreviewBinding mobilePreviewBinding;
    protected int selectedThemeColor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Timer swipeTimer;
    /**
     * Volatile so a write from one thread is seen wherever the runnable reads it; becomes false
     * after the first touch or on destroy.
     */
    private volatile boolean autoSwipe = true;

    private final Runnable swipePageRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mobilePreviewBinding.viewPager.getAdapter();
            // The adapter checks come before the modulo because a count of 0 would divide by zero;
            // with 4 pages on page 3, (3 + 1) % 4 = 0 wraps back to the first page.
            if (autoSwipe && adapter != null && adapter.getCount() > 0) {
                int next = (mobilePreviewBinding.viewPager.getCurrentItem() + 1) % adapter.getCount();
                mobilePreviewBinding.viewPager.setCurrentItem(next, true);
            }
        }
    };

    /**
     * A selection stores the colour, while a change only paints the background, so a previewed
     * colour becomes selectedThemeColor only once it is selected.
     */
    private final ThemeColorListAdapter.ThemeColorSelectionListener themeColorSelectionListener =
            new ThemeColorListAdapter.ThemeColorSelectionListener() {
                @Override
                public void onThemeColorSelected(int color) {
                    selectedThemeColor = color;
                }

                @Override
                public void onThemeColorChanged(int color) {
                    mobilePreviewBinding.backgroundImage.setBackgroundColor(color);
                }
            };

    public static boolean isCurrentViewIsVissible() {
        return currentViewIsVisible;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobilePreviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_jalrivik_mobile_preview);
        selectedThemeColor = getResources().getColor(R.color.initial_preview_color);
        currentViewIsVisible = true;
        swipeTimer = new Timer();

        mobilePreviewBinding.purchaseOrderSingleBackBtn.setOnClickListener(v -> finish());
        mobilePreviewBinding.mobilePreviewProceedBtn.setOnClickListener(v -> onProceed());
        mobilePreviewBinding.viewPager.setOnTouchListener((v, event) -> {
            // Only the first ACTION_DOWN matters: auto-swipe stays off for the rest of the
            // activity's life, and returning false lets the pager still handle the swipe.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                autoSwipe = false;
                mobilePreviewBinding.swipingViewOverlay.setVisibility(View.GONE);
            }
            return false;
        });

        new MockIndustryListAsyncTask(this, mobilePreviewBinding, swipePageRunnable, handler, swipeTimer,
                themeColorSelectionListener, result -> { }).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentViewIsVisible = true;
    }

    @Override
    protected void onPause() {
        currentViewIsVisible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag and removing posted runs keeps the runnable from moving the pager
        // after destroy; the timer is cancelled so it schedules nothing further.
        autoSwipe = false;
        swipeTimer.cancel();
        handler.removeCallbacks(swipePageRunnable);
        super.onDestroy();
    }

    /**
     * Without the terms checkbox ticked, a toast is shown and the screen stays. Otherwise the
     * boolean resource picks the signature screen or the success screen, and this activity stays
     * on the back stack.
     */
    protected void onProceed() {
        if (!mobilePreviewBinding.termsAndConditionAgreeCheckbox.isChecked()) {
            UIHelper.showToast(getString(R.string.mobile_preview_accept_terms), this);
            return;
        }
        Class<?> next = getResources().getBoolean(R.bool.business_onboarding_get_merchant_signature)
                ? MerchantSignatureActivity.class : AppCreationSuccessActivity.class;
        startActivity(new Intent(this, next));
    }
}
