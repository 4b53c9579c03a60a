/*
 * Loads a list of industries with sample app screens from a fixed URL, picks the industry whose
 * MCC matches the current business, and fills the mobile preview screen with it. onPreExecute
 * hides the content and shows a loading view, and doInBackground fetches the MockIndustryResponse.
 * onPostExecute then either shows an error message or builds the ViewPager pages, the theme colour
 * list and its entry animation, before notifying the AsyncTaskCompleteListener. The Timer, Handler
 * and page-swipe Runnable come from the caller and stay shared with it; this task only schedules
 * work on them.
 */
package io.jalrivik.pos.async.onboarding;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.onboarding.JalrivikMobilePreviewActivityCommon;
import io.jalrivik.pos.adapter.onboarding.ThemeColorListAdapter;
import io.jalrivik.pos.async.util.AsyncTaskCompleteListener;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.onboarding.Industry;
import io.jalrivik.pos.data.model.onboarding.PreviewScreen;
import io.jalrivik.pos.data.response.MockIndustryResponse;
import io.jalrivik.pos.databinding.ActivityJalrivikMobilePreviewBinding;
import io.jalrivik.pos.fragment.slider.mobilePreview.IosPreviewTab;
import io.jalrivik.pos.util.Property;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.widget.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This async class gets called to fetch iOS simulation screens of mobile apps for different industries
 */
public class MockIndustryListAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "MockIndustryListAsyncTask";
    /**
     * Caller-owned timer; this task adds a repeating task to it and never cancels it.
     */
    private Timer swipeTimer;
    ActivityJalrivikMobilePreviewBinding mobilePreviewBinding;
    JalrivikMobilePreviewActivityCommon activity;
    Handler handler;
    private AsyncTaskCompleteListener asyncTaskCompleteListener;
    private ThemeColorListAdapter.ThemeColorSelectionListener themeColorSelectionListener;
    Runnable swiperPageRunable;

    public MockIndustryListAsyncTask(final Activity activityParam,
                                     final ActivityJalrivikMobilePreviewBinding mobilePreviewBinding,
                                     final Runnable swiperPageRunable,
                                     final Handler handler,
                                     final Timer swipeTimer,
                                     final ThemeColorListAdapter.ThemeColorSelectionListener themeColorSelectionListener,
                                     final AsyncTaskCompleteListener asyncTaskCompleteListener) {
        // The cast throws ClassCastException if the passed activity is not a
        // JalrivikMobilePreviewActivityCommon.
        this.activity = (JalrivikMobilePreviewActivityCommon) activityParam;
        this.mobilePreviewBinding = mobilePreviewBinding;
        this.swiperPageRunable = swiperPageRunable;
        this.handler = handler;
        this.swipeTimer = swipeTimer;
        this.themeColorSelectionListener = themeColorSelectionListener;
        this.asyncTaskCompleteListener = asyncTaskCompleteListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Content stays hidden and the proceed button stays disabled until a valid response
        // arrives. On failure they remain so, and only the loading text changes.
        mobilePreviewBinding.contentView.setVisibility(View.GONE);
        mobilePreviewBinding.mobilePreviewLoadingView.setVisibility(View.VISIBLE);
        mobilePreviewBinding.mobilePreviewProceedBtn.setEnabled(false);
    }

    @Override
    protected Object doInBackground(String... voids) {
        Object remoteResponse = null;
        try {
            // No base URL is given because the request uses the full address from Property.
            RestClient restClient = new RestClient(null);
            remoteResponse = restClient.getNonJalrivikObject(String.format(Property.MOCK_INDUSTRY_LIST_URL),
                    MockIndustryResponse.class);
        } catch (RestException e) {
            // Every exception is only logged, so a failed fetch reaches onPostExecute as a null
            // response.
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException ce) {
            Log.d(TAG, ce.getMessage(), ce.fillInStackTrace());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return remoteResponse;
    }

    @Override
    protected void onPostExecute(Object remoteResponse) {
        super.onPostExecute(remoteResponse);

        // Skips all view work while the activity is finishing; in that case the listener is not
        // called either.
        if (!activity.isFinishing()) {
            String displayMessage;

            if (remoteResponse == null) {
                displayMessage = activity.getString(R.string.common_error_message);
                mobilePreviewBinding.loadingViewText.setText(displayMessage);
            }
            //valid response
            else {
                if (remoteResponse instanceof MockIndustryResponse) {
                    mobilePreviewBinding.contentView.setVisibility(View.VISIBLE);
                    mobilePreviewBinding.mobilePreviewLoadingView.setVisibility(View.GONE);
                    mobilePreviewBinding.mobilePreviewProceedBtn.setEnabled(true);
                    MockIndustryResponse mockIndustryResponse = ((MockIndustryResponse) remoteResponse);
                    ArrayList<PreviewScreen> screens = null;
                    Business business = ContextHelper.getBusinessInfo(activity);
                    //Iterate through correct set of screens and display
                    for (Industry industry : mockIndustryResponse.getIndustries()) {
                        // The loop has no break, so if several industries share the business MCC,
                        // the last one in the list wins.
                        if (industry.getMcc().equals(business.getMcc())) {
                            Log.d(TAG, "Found a match for MCC -->" + business.getMcc());
                            screens = industry.getScreens();
                        }
                    }
                    //check for default case
                    if (screens == null) {
                        // Falls back to the first industry's screens. This needs the response to
                        // hold at least one industry, or get(0) throws.
                        Log.d(TAG, "Did not find a match for MCC -->" + business.getMcc());
                        //get the first element if there is no default case
                        screens = mockIndustryResponse.getIndustries().get(0).getScreens();
                    }
                    // With isSample true, tabs are built by position rather than by screen link.
                    setupViewPager(mobilePreviewBinding.viewPager, screens, true);
                    beginThemeButtonAnimation();
                    Log.d(TAG, mockIndustryResponse.getIndustries().toString());
                    // Called only for a valid response, after the pager and theme list are set up.
                    asyncTaskCompleteListener.onTaskComplete(mockIndustryResponse);
                }
                //invalid response
                else {
                    displayMessage = activity.getString(R.string.common_error_message);
                    mobilePreviewBinding.loadingViewText.setText(displayMessage);
                }
            }

        }
    }

    /**
     * Description: fills the ViewPager with one preview tab per screen and attaches the page indicator
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<PreviewScreen> screenUrls, boolean isSample) {
        // One tab per screen. With three screens and isSample true, the tabs get indexes 0, 1 and
        // 2; with false, each tab gets its screen's link. An empty list leaves an adapter with no
        // pages.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
        int index = 0;
        for (PreviewScreen previewScreen : screenUrls) {
            if (isSample)
                viewPagerAdapter.addFragment(IosPreviewTab.newInstance(index), "");
            else
                viewPagerAdapter.addFragment(IosPreviewTab.newInstance(previewScreen.getLink()), "");
            index++;
        }
        viewPager.setAdapter(viewPagerAdapter);
        // The indicator is bound after the adapter is set, so its dots match the adapter's page
        // count.
        mobilePreviewBinding.indicator.setupWithViewPager(viewPager, true);
    }

    /**
     * Description: fill the theme colour list, animate its items in and start the automatic page swiping
     */
    private void beginThemeButtonAnimation() {
        // Colour values are read from a resource int array and boxed into a list for the adapter.
        final List<Integer> teams = new ArrayList<>();
        int[] themeList = activity.getResources().getIntArray(R.array.mobile_preview_theme_list);
        for (int team : themeList) {
            teams.add(team);
        }

        RecyclerView recList = mobilePreviewBinding.themeColorList;
        recList.setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(activity.getApplicationContext());
        // Portrait stacks the colours vertically; landscape lays them out in a row.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            llm.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recList.setLayoutManager(llm);
        // The list stays invisible until the delayed step below shows it. If the preview view is
        // not visible, that step never runs and the list stays at alpha 0.
        recList.setAlpha(0);
        ThemeColorListAdapter ca = new ThemeColorListAdapter(activity, teams, mobilePreviewBinding, themeColorSelectionListener);
        recList.setAdapter(ca);


        // A static flag on the activity class, not on this instance.
        if (JalrivikMobilePreviewActivityCommon.isCurrentViewIsVissible()) {

            // First swipe after 100 ms, then one every 2500 ms. The TimerTask runs on the timer's
            // own thread, so it posts the Runnable to the handler instead of running it there.
            // Timer.schedule throws IllegalStateException if the timer was already cancelled.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(swiperPageRunable);
                }
            }, 100, 2500);


            // Created in onPostExecute on the UI thread, so it posts to the main looper. After the
            // 50 ms delay the layout manager can report visible positions; before layout it
            // reports -1, whose holder lookup gives null and is skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int firstPosition = llm.findFirstVisibleItemPosition();
                    int lastPosition = llm.findLastVisibleItemPosition();
                    for (int i = firstPosition; i <= lastPosition; ++i) {
                        RecyclerView.ViewHolder holder = recList.findViewHolderForAdapterPosition(i);
                        // Positions without a bound holder are skipped.
                        if (holder == null) {
                            continue;
                        }
                        View v = holder.itemView;
                        v.setAlpha(0);
                        // Each item slides up from 150 px below its place while fading in over 300
                        // ms. The start delay grows by 50 ms per position; for example, position 3
                        // starts after 150 ms, giving a staggered cascade.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 150, 0), PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1));
                        objectAnimator.setDuration(300);
                        objectAnimator.setStartDelay(i * 50);
                        objectAnimator.setInterpolator(new DecelerateInterpolator());
                        objectAnimator.start();
                    }
                    // Shows the list container at once. The items themselves were set to alpha 0
                    // just above, so they still fade in one by one.
                    recList.setAlpha(1);
                }
            }, 50);
        }
    }

}
