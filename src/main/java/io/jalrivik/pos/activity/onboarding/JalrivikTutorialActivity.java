/*
 * Runs an auto-advancing, four-page image tutorial whose pages are mirrored by two sets of radio
 * buttons. onCreate wires the page listener and the button clicks and starts a Timer. The Timer
 * ticks every 3000 ms on a background thread and posts a step to a main-thread Handler, which
 * reads currentPage to pick the next page. Each page selection writes currentPage back through
 * setPositionButtonActive. onResume builds a fresh adapter each time, onPause removes fragments,
 * and onDestroy cancels the Timer; back and proceed lead to another onboarding dialog or screen.
 */
package io.jalrivik.pos.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.ActivityJalrivikTutorialBinding;
import io.jalrivik.pos.fragment.slider.tutorial.TutorialImageFragment;
import io.jalrivik.pos.util.widget.ViewPagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class JalrivikTutorialActivity extends AppCompatActivity {

    public static final String TAG = JalrivikTutorialActivity.class.getSimpleName();
    ActivityJalrivikTutorialBinding activityJalrivikTutorialBinding;

    /**
     * Index of the last selected page. It is written only by setPositionButtonActive and read by
     * the auto-advance step, and both run on the main thread.
     */
    int currentPage = 0;

    /**
     * Created in animateViewPager and cancelled in onDestroy, so the periodic task stops with the
     * activity.
     */
    Timer timer;

    /**
     * Initialize Activity
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityJalrivikTutorialBinding = DataBindingUtil.setContentView(this, R.layout.activity_jalrivik_tutorial);

        // Html.fromHtml renders the markup held in the string resource, so tags in it show as
        // styling rather than as literal text.
        activityJalrivikTutorialBinding.dropboxMessageTxt.setText(Html.fromHtml(getString(R.string.mobile_tutorial_dropbox_text)));

        activityJalrivikTutorialBinding.viewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Runs for swipes, button taps and auto-advance alike, so the radio
                        // buttons and currentPage follow the pager whatever moved it.
                        setPositionButtonActive(position);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });

        setViewPagerButtonOnClickListeners();

        // The first tick comes 3000 ms after this call, and onResume, which sets the adapter the
        // step reads, follows onCreate in the lifecycle.
        animateViewPager();
    }

    /**
     * Setup the click listeners for the control buttons on the view pager
     */
    private void setViewPagerButtonOnClickListeners()
    {
        // Each button jumps to a fixed page index from 0 to 3. If the page actually changes,
        // onPageSelected then checks both buttons for that index.
        activityJalrivikTutorialBinding.brandLogoRdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityJalrivikTutorialBinding.viewPager.setCurrentItem(0, true);
                activityJalrivikTutorialBinding.brandLogoRdBtn.setChecked(true);
            }
        });

        activityJalrivikTutorialBinding.backgroundImageRdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityJalrivikTutorialBinding.viewPager.setCurrentItem(1, true);
                activityJalrivikTutorialBinding.backgroundImageNumRdBtn.setChecked(true);
            }
        });

        activityJalrivikTutorialBinding.appIconRdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityJalrivikTutorialBinding.viewPager.setCurrentItem(2,true);
                activityJalrivikTutorialBinding.appIconNumRdBtn.setChecked(true);
            }
        });

        activityJalrivikTutorialBinding.productImageRdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityJalrivikTutorialBinding.viewPager.setCurrentItem(3,true);
                activityJalrivikTutorialBinding.productImageNumRdBtn.setChecked(true);
            }
        });
    }

    /**
     * Animate the view pager in order to allow auto scrolling between slides
     */
    private void animateViewPager() {
        final Runnable autoAnimateSlider = new Runnable() {
            @Override
            public void run() {

                // Wraps to the first page after the last. With 4 pages and currentPage 3, 3 + 1 ==
                // 4 sends the pager to 0; with currentPage 1 it goes to 2.
                if(currentPage + 1 == activityJalrivikTutorialBinding.viewPager.getAdapter().getCount())
                {
                    currentPage = 0;
                    activityJalrivikTutorialBinding.viewPager.setCurrentItem(currentPage, true);
                }
                else
                {
                    activityJalrivikTutorialBinding.viewPager.setCurrentItem(currentPage + 1, true);
                }
            }
        };

        // Created on the main thread in onCreate, so posted steps run there, where the ViewPager
        // may be changed.
        final Handler handler = new Handler();

        timer = new Timer();
        // TimerTask.run executes on the Timer's own thread, so it only posts the step instead of
        // touching the views directly.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(autoAnimateSlider);
            }
        }, 3000, 3000);
    }

    /**
     * Handle when the hardware back button is clicked. Shows the create app by Jalrivik dialog
     * @param keyCode the pressed key code
     * @param event the key event
     * @return true when the back key was handled
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is consumed. Every other key returns false, so it is reported as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "KEYCODE_BACK");

            // Shows the dialog instead of finishing, so the back key never closes this screen
            // directly.
            AppCreationOptionActivity.showCreateAppByJalrivikDialog(this, true);

            return true;
        }

        return false;
    }

    private void setupViewPager(ViewPager viewPager, int size) {
        // Passing true lets the indicator follow the adapter when it changes, which matters
        // because a new adapter is set on every resume.
        activityJalrivikTutorialBinding.indicator.setupWithViewPager(viewPager, true);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The bound is inclusive, so size + 1 pages are added: with size 3 that is pages 0, 1, 2
        // and 3, matching the four button pairs.
        for (int i = 0; i <= size; i++) {
            adapter.addFragment(TutorialImageFragment.newInstance(i), "");
        }
        // Keeps one page on each side of the current one alive, so neighbours are ready for the
        // animated auto-advance.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

    @Override
    //Kill All ViewPager Instances
    protected void onPause() {
        super.onPause();
        // Builds a new adapter on the fragment manager and removes each fragment it reports,
        // committing one transaction per item.
        final ViewPagerAdapter adapter1 = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < adapter1.getCount(); i++) {
            getSupportFragmentManager().beginTransaction().remove(adapter1.getItem(i)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume with size 3, giving a new adapter with four pages each time the
        // activity returns to the foreground.
        setupViewPager(activityJalrivikTutorialBinding.viewPager, 3);
    }

    @Override
    protected void onDestroy() {
        // The Timer is null only if onCreate stopped before animateViewPager ran.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void setPositionButtonActive(int position) {
        // Stored before the switch, so an index outside 0 to 3 still updates currentPage but
        // checks no button.
        currentPage = position;
        switch (position) {
            case 0:
                activityJalrivikTutorialBinding.brandLogoRdBtn.setChecked(true);
                activityJalrivikTutorialBinding.brandLogoNumRdBtn.setChecked(true);
                break;
            case 1:
                activityJalrivikTutorialBinding.backgroundImageRdBtn.setChecked(true);
                activityJalrivikTutorialBinding.backgroundImageNumRdBtn.setChecked(true);
                break;
            case 2:
                activityJalrivikTutorialBinding.appIconRdBtn.setChecked(true);
                activityJalrivikTutorialBinding.appIconNumRdBtn.setChecked(true);
                break;
            case 3:
                activityJalrivikTutorialBinding.productImageRdBtn.setChecked(true);
                activityJalrivikTutorialBinding.productImageNumRdBtn.setChecked(true);
                break;
        }
    }

    /**
     * Handle when the user clicks the back button on the Jalrivik tutorial activity
     * @param view the back button view
     */
    public void onJalrivikTutorialBack(View view) {
        // Does the same as the hardware back key in onKeyDown.
        AppCreationOptionActivity.showCreateAppByJalrivikDialog(this, true);
    }

    /**
     * Handle when the user clicks the proceed button on the Jalrivik tutorial activity
     * @param view the proceed button view
     */
    public void onJalrivikTutorialProceedClick(View view) {
        // This activity is not finished, so returning from the preview shows the tutorial again.
        startActivity(new Intent(this, JalrivikMobilePreviewActivity.class));
    }
}
