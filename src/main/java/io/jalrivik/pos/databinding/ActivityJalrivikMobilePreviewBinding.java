/*
 * Holds typed references for the twenty-two view fields of the activity_jalrivik_mobile_preview
 * layout, and gives static entry points that either inflate that layout or attach to a view tree
 * already inflated from it. Both inflate paths end in ViewDataBinding.inflateInternal with the
 * layout id. Both bind paths end in ViewDataBinding.bind, which returns the binding for that
 * layout cast back to this type. A subclass resolves each view and hands it to the protected
 * constructor, which stores it in a public final field, so callers read widgets straight from the
 * binding with no further lookups.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.jalrivik.pos.R;

/**
 * Kept abstract so that each subclass can map its own layout slots to these fields while callers
 * use this one type; every field is final and set once in the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityJalrivikMobilePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView checkAppIconImage;

  @NonNull
  public final ImageView checkBackgroundImage;

  @NonNull
  public final ImageView checkBrandLogoImage;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final RelativeLayout merchantHomeSliderBtnContainer;

  @NonNull
  public final ImageView mobilePhoneImage;

  @NonNull
  public final LinearLayout mobilePreviewBtnLoadingView;

  @NonNull
  public final LinearLayout mobilePreviewLoadingView;

  @NonNull
  public final AppCompatButton mobilePreviewProceedBtn;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout purchaseOrderSingleBackBtn;

  @NonNull
  public final LinearLayout swipingViewOverlay;

  @NonNull
  public final CheckBox termsAndConditionAgreeCheckbox;

  @NonNull
  public final LinearLayout termsAndConditionLayout;

  @NonNull
  public final LinearLayout test;

  @NonNull
  public final RecyclerView themeColorList;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only ActivityJalrivikMobilePreviewBindingLandImpl supplies a view here;
   * ActivityJalrivikMobilePreviewBindingImpl passes null, because its id table has no
   * viewPagerHeader entry.
   */
  @NonNull
  public final ViewPager viewPagerHeader;

  /**
   * Parameters arrive in field order, which is alphabetical by name, not in the order the views
   * sit in the layout. A subclass must pass each view in its matching slot: swapping two ImageView
   * arguments would still compile but would wire the wrong widgets.
   */
  protected ActivityJalrivikMobilePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, ImageView checkAppIconImage,
      ImageView checkBackgroundImage, ImageView checkBrandLogoImage, TextView chooseText,
      LinearLayout contentView, TabLayout indicator, TextView loadingViewText,
      RelativeLayout merchantHomeSliderBtnContainer, ImageView mobilePhoneImage,
      LinearLayout mobilePreviewBtnLoadingView, LinearLayout mobilePreviewLoadingView,
      AppCompatButton mobilePreviewProceedBtn, ProgressBar progressCircle,
      LinearLayout purchaseOrderSingleBackBtn, LinearLayout swipingViewOverlay,
      CheckBox termsAndConditionAgreeCheckbox, LinearLayout termsAndConditionLayout,
      LinearLayout test, RecyclerView themeColorList, ViewPager viewPager,
      ViewPager viewPagerHeader) {
    // The base class takes the root and the count of observed local fields before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.checkAppIconImage = checkAppIconImage;
    this.checkBackgroundImage = checkBackgroundImage;
    this.checkBrandLogoImage = checkBrandLogoImage;
    this.chooseText = chooseText;
    this.contentView = contentView;
    this.indicator = indicator;
    this.loadingViewText = loadingViewText;
    this.merchantHomeSliderBtnContainer = merchantHomeSliderBtnContainer;
    this.mobilePhoneImage = mobilePhoneImage;
    this.mobilePreviewBtnLoadingView = mobilePreviewBtnLoadingView;
    this.mobilePreviewLoadingView = mobilePreviewLoadingView;
    this.mobilePreviewProceedBtn = mobilePreviewProceedBtn;
    this.progressCircle = progressCircle;
    this.purchaseOrderSingleBackBtn = purchaseOrderSingleBackBtn;
    this.swipingViewOverlay = swipingViewOverlay;
    this.termsAndConditionAgreeCheckbox = termsAndConditionAgreeCheckbox;
    this.termsAndConditionLayout = termsAndConditionLayout;
    this.test = test;
    this.themeColorList = themeColorList;
    this.viewPager = viewPager;
    this.viewPagerHeader = viewPagerHeader;
  }

  /**
   * Fills in DataBindingUtil's default component. attachToRoot follows LayoutInflater rules: when
   * true the new views are added to root, and when false root only supplies layout parameters.
   */
  @NonNull
  public static ActivityJalrivikMobilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJalrivikMobilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_jalrivik_mobile_preview and returns its binding,
    // typed through the explicit type argument.
    return ViewDataBinding.<ActivityJalrivikMobilePreviewBinding>inflateInternal(inflater, R.layout.activity_jalrivik_mobile_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJalrivikMobilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root element is not measured against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJalrivikMobilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add binding.getRoot() to a parent
    // itself.
    return ViewDataBinding.<ActivityJalrivikMobilePreviewBinding>inflateInternal(inflater, R.layout.activity_jalrivik_mobile_preview, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityJalrivikMobilePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJalrivikMobilePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up by layout id; the cast holds because the id passed
    // is this class's own layout.
    return (ActivityJalrivikMobilePreviewBinding)bind(component, view, R.layout.activity_jalrivik_mobile_preview);
  }
}
