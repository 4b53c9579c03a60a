/*
 * Declares typed, non-null handles to the merchant welcome layout's views, plus static factories
 * that inflate or bind that layout. Unlike the signature binding, the root FrameLayout is exposed
 * as the public rootView field. The subclass therefore passes the root through this constructor
 * instead of keeping it itself. The inflate and bind overloads without a component fall back to
 * DataBindingUtil's default component, then use R.layout.activity_merchant_welcome.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.jalrivik.pos.R;

public abstract class ActivityMerchantWelcomeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton ManageBusinessDashboard;

  @NonNull
  public final ImageView animatedLogoImgView;

  @NonNull
  public final LinearLayout businessInfoErrorRetryLayout;

  @NonNull
  public final TextView businessInfoErrorRetryText;

  @NonNull
  public final LinearLayout businessInfoLoadingLayout;

  /**
   * A material TabLayout, paired in the layout with the pager below.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final AppCompatButton loginToDashboard;

  @NonNull
  public final LinearLayout merchantHomeSliderContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final AppCompatButton retryBtn;

  /**
   * Holds the layout's root, so callers can reach it without calling getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Fields are assigned by position, so a reordered call silently swaps views. _localFieldCount is
   * handed to ViewDataBinding unchanged.
   */
  protected ActivityMerchantWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton ManageBusinessDashboard, ImageView animatedLogoImgView,
      LinearLayout businessInfoErrorRetryLayout, TextView businessInfoErrorRetryText,
      LinearLayout businessInfoLoadingLayout, TabLayout indicator, TextView loadingViewText,
      AppCompatButton loginToDashboard, LinearLayout merchantHomeSliderContainer, ViewPager pager,
      ProgressBar progressCircle, AppCompatButton retryBtn, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ManageBusinessDashboard = ManageBusinessDashboard;
    this.animatedLogoImgView = animatedLogoImgView;
    this.businessInfoErrorRetryLayout = businessInfoErrorRetryLayout;
    this.businessInfoErrorRetryText = businessInfoErrorRetryText;
    this.businessInfoLoadingLayout = businessInfoLoadingLayout;
    this.indicator = indicator;
    this.loadingViewText = loadingViewText;
    this.loginToDashboard = loginToDashboard;
    this.merchantHomeSliderContainer = merchantHomeSliderContainer;
    this.pager = pager;
    this.progressCircle = progressCircle;
    this.retryBtn = retryBtn;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityMerchantWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMerchantWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the welcome layout. attachToRoot decides whether the tree is added to root or only
    // uses root's layout parameters.
    return ViewDataBinding.<ActivityMerchantWelcomeBinding>inflateInternal(inflater, R.layout.activity_merchant_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMerchantWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMerchantWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the tree detached, and the root's XML layout parameters wait
    // until it is added somewhere.
    return ViewDataBinding.<ActivityMerchantWelcomeBinding>inflateInternal(inflater, R.layout.activity_merchant_welcome, null, false, component);
  }

  public static ActivityMerchantWelcomeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_merchant_welcome, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMerchantWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view against the welcome layout id and casts the result to this class.
    return (ActivityMerchantWelcomeBinding)bind(component, view, R.layout.activity_merchant_welcome);
  }
}
