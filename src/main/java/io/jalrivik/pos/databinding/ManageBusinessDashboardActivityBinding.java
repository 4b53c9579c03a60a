/*
 * Declares typed fields for the manage business dashboard layout: a ViewPager for content, a
 * TabLayout, two RalewayTextView fields, texts for the logged-in user name and a footer, a
 * switch-user ImageView, and two LinearLayout containers. Instances come from the static inflate
 * and bind methods, which pass manage_business_dashboard_activity to the data binding library. The
 * concrete subclass must supply all nine views to the protected constructor, and they stay fixed
 * afterwards.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.widget.RalewayTextView;

public abstract class ManageBusinessDashboardActivityBinding extends ViewDataBinding {
    /**
     * Holds the content pages. It still needs an adapter from the caller before it shows anything.
     */
    @NonNull
    public final ViewPager dashboardContentViewPager;

    @NonNull
    public final RalewayTextView dashboardHeader;

    /**
     * A TabLayout held separately from the pager. This binding does not link the two.
     */
    @NonNull
    public final TabLayout indicator;

    @NonNull
    public final LinearLayout loggedInUserLayout;

    @NonNull
    public final TextView loggedUserName;

    @NonNull
    public final TextView manageDashboardFooterText;

    @NonNull
    public final RalewayTextView ralewayTextView;

    @NonNull
    public final ImageView switchUserIcon;

    @NonNull
    public final LinearLayout tabContentLayout;

    /**
     * Takes the nine views in alphabetical field order. A subclass passing them in any other order
     * would store views under the wrong names or fail the casts.
     */
    protected ManageBusinessDashboardActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ViewPager dashboardContentViewPager,
            RalewayTextView dashboardHeader, TabLayout indicator, LinearLayout loggedInUserLayout,
            TextView loggedUserName, TextView manageDashboardFooterText,
            RalewayTextView ralewayTextView, ImageView switchUserIcon,
            LinearLayout tabContentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboardContentViewPager = dashboardContentViewPager;
        this.dashboardHeader = dashboardHeader;
        this.indicator = indicator;
        this.loggedInUserLayout = loggedInUserLayout;
        this.loggedUserName = loggedUserName;
        this.manageDashboardFooterText = manageDashboardFooterText;
        this.ralewayTextView = ralewayTextView;
        this.switchUserIcon = switchUserIcon;
        this.tabContentLayout = tabContentLayout;
    }

    /**
     * Delegates with the default component from DataBindingUtil.
     */
    @NonNull
    public static ManageBusinessDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates manage_business_dashboard_activity, attaching to root only when attachToRoot is
     * true.
     */
    @NonNull
    @Deprecated
    public static ManageBusinessDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ManageBusinessDashboardActivityBinding>inflateInternal(inflater, R.layout.manage_business_dashboard_activity, root, attachToRoot, component);
    }

    /**
     * Parent-less form using the default component.
     */
    @NonNull
    public static ManageBusinessDashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, so the XML root's layout params are ignored until the view is added
     * somewhere.
     */
    @NonNull
    @Deprecated
    public static ManageBusinessDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ManageBusinessDashboardActivityBinding>inflateInternal(inflater, R.layout.manage_business_dashboard_activity, null, false, component);
    }

    /**
     * The cast to this type holds only for a view inflated from
     * manage_business_dashboard_activity.
     */
    @NonNull
    @Deprecated
    public static ManageBusinessDashboardActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ManageBusinessDashboardActivityBinding)bind(component, view, R.layout.manage_business_dashboard_activity);
    }

    /**
     * Binds an existing dashboard view with the default component.
     */
    @NonNull
    public static ManageBusinessDashboardActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
