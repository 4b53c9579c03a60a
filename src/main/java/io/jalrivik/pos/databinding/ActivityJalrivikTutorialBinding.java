/*
 * Exposes typed fields for the twenty-three views of the activity_jalrivik_tutorial layout, plus
 * static methods that inflate that layout or bind a view tree already inflated from it. The
 * inflate overloads without a component fill in DataBindingUtil's default one and funnel into
 * ViewDataBinding.inflateInternal with R.layout.activity_jalrivik_tutorial. The bind overloads do
 * the same through ViewDataBinding.bind. A subclass resolves the views and passes them through the
 * protected constructor, after which each widget is read directly from its public final field.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.jalrivik.pos.R;

/**
 * Kept abstract so that the subclass owns the mapping from layout slots to fields while callers
 * depend only on this type.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityJalrivikTutorialBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton appIconNumRdBtn;

  @NonNull
  public final RadioButton appIconRdBtn;

  @NonNull
  public final RadioButton backgroundImageNumRdBtn;

  @NonNull
  public final RadioButton backgroundImageRdBtn;

  @NonNull
  public final RadioButton brandLogoNumRdBtn;

  @NonNull
  public final RadioButton brandLogoRdBtn;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView dropboxMessageTxt;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final LinearLayout mobilePreviewBtnLoadingView;

  @NonNull
  public final LinearLayout mobilePreviewLoadingView;

  @NonNull
  public final AppCompatButton mobilePreviewProceedBtn;

  @NonNull
  public final RadioButton productImageNumRdBtn;

  @NonNull
  public final RadioButton productImageRdBtn;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout purchaseOrderSingleBackBtn;

  @NonNull
  public final RadioGroup slideButtonSelectionGroup;

  @NonNull
  public final LinearLayout swipingViewOverlay;

  @NonNull
  public final CheckBox termsAndConditionAgreeCheckbox;

  @NonNull
  public final LinearLayout termsAndConditionLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewPagerHeader;

  /**
   * Parameters come in alphabetical field order, so the eight RadioButton arguments share one
   * type, as do the two ViewPager arguments. A subclass that swaps two of them still compiles but
   * wires the wrong widget.
   */
  protected ActivityJalrivikTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton appIconNumRdBtn, RadioButton appIconRdBtn,
      RadioButton backgroundImageNumRdBtn, RadioButton backgroundImageRdBtn,
      RadioButton brandLogoNumRdBtn, RadioButton brandLogoRdBtn, LinearLayout contentView,
      TextView dropboxMessageTxt, TabLayout indicator, TextView loadingViewText,
      LinearLayout mobilePreviewBtnLoadingView, LinearLayout mobilePreviewLoadingView,
      AppCompatButton mobilePreviewProceedBtn, RadioButton productImageNumRdBtn,
      RadioButton productImageRdBtn, ProgressBar progressCircle,
      LinearLayout purchaseOrderSingleBackBtn, RadioGroup slideButtonSelectionGroup,
      LinearLayout swipingViewOverlay, CheckBox termsAndConditionAgreeCheckbox,
      LinearLayout termsAndConditionLayout, ViewPager viewPager, ViewPager viewPagerHeader) {
    // The base class takes the root and the observed-field count first; the fields are assigned
    // only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconNumRdBtn = appIconNumRdBtn;
    this.appIconRdBtn = appIconRdBtn;
    this.backgroundImageNumRdBtn = backgroundImageNumRdBtn;
    this.backgroundImageRdBtn = backgroundImageRdBtn;
    this.brandLogoNumRdBtn = brandLogoNumRdBtn;
    this.brandLogoRdBtn = brandLogoRdBtn;
    this.contentView = contentView;
    this.dropboxMessageTxt = dropboxMessageTxt;
    this.indicator = indicator;
    this.loadingViewText = loadingViewText;
    this.mobilePreviewBtnLoadingView = mobilePreviewBtnLoadingView;
    this.mobilePreviewLoadingView = mobilePreviewLoadingView;
    this.mobilePreviewProceedBtn = mobilePreviewProceedBtn;
    this.productImageNumRdBtn = productImageNumRdBtn;
    this.productImageRdBtn = productImageRdBtn;
    this.progressCircle = progressCircle;
    this.purchaseOrderSingleBackBtn = purchaseOrderSingleBackBtn;
    this.slideButtonSelectionGroup = slideButtonSelectionGroup;
    this.swipingViewOverlay = swipingViewOverlay;
    this.termsAndConditionAgreeCheckbox = termsAndConditionAgreeCheckbox;
    this.termsAndConditionLayout = termsAndConditionLayout;
    this.viewPager = viewPager;
    this.viewPagerHeader = viewPagerHeader;
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with false, root is only used to
   * build layout parameters.
   */
  @NonNull
  public static ActivityJalrivikTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJalrivikTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_jalrivik_tutorial and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<ActivityJalrivikTutorialBinding>inflateInternal(inflater, R.layout.activity_jalrivik_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJalrivikTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJalrivikTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with root null and attachToRoot false.
    return ViewDataBinding.<ActivityJalrivikTutorialBinding>inflateInternal(inflater, R.layout.activity_jalrivik_tutorial, null, false, component);
  }

  /**
   * For a view already inflated from the tutorial layout, such as one set through setContentView.
   */
  public static ActivityJalrivikTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJalrivikTutorialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the lookup uses this class's own layout id.
    return (ActivityJalrivikTutorialBinding)bind(component, view, R.layout.activity_jalrivik_tutorial);
  }
}
