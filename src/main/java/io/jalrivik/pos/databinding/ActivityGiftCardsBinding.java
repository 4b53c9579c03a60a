/*
 * Gives typed, final references to the nine views of the activity_gift_cards layout, and the
 * static factories that create or attach a binding for that layout. The inflate and bind overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * overloads that take one. Those overloads pass R.layout.activity_gift_cards to ViewDataBinding,
 * which does the inflation or lookup and returns a concrete instance. The constructor stores the
 * views it is given.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.jalrivik.pos.R;

/**
 * Every view field is public and final, so a binding stays tied to the view tree it was built from
 * for its whole life.
 */
public abstract class ActivityGiftCardsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final LinearLayout backButtonWrapper;

  @NonNull
  public final LinearLayout buttonActionsWrapper;

  @NonNull
  public final AppCompatButton checkBalanceButton;

  @NonNull
  public final TabLayout giftCardTabLayout;

  @NonNull
  public final LinearLayout giftCardsWrapper;

  @NonNull
  public final AppCompatButton issueGiftCardButton;

  @NonNull
  public final AppCompatButton topUpGiftCartButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in alphabetical order of field name, not layout order. Four parameters share
   * AppCompatButton and three share LinearLayout, so a swapped argument still compiles but points
   * a field at the wrong view.
   */
  protected ActivityGiftCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton backButton, LinearLayout backButtonWrapper,
      LinearLayout buttonActionsWrapper, AppCompatButton checkBalanceButton,
      TabLayout giftCardTabLayout, LinearLayout giftCardsWrapper,
      AppCompatButton issueGiftCardButton, AppCompatButton topUpGiftCartButton,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backButtonWrapper = backButtonWrapper;
    this.buttonActionsWrapper = buttonActionsWrapper;
    this.checkBalanceButton = checkBalanceButton;
    this.giftCardTabLayout = giftCardTabLayout;
    this.giftCardsWrapper = giftCardsWrapper;
    this.issueGiftCardButton = issueGiftCardButton;
    this.topUpGiftCartButton = topUpGiftCartButton;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root nothing is
    // attached, and LayoutInflater ignores the top-level layout parameters from the XML.
    return ViewDataBinding.<ActivityGiftCardsBinding>inflateInternal(inflater, R.layout.activity_gift_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to a hierarchy, for example with
    // setContentView.
    return ViewDataBinding.<ActivityGiftCardsBinding>inflateInternal(inflater, R.layout.activity_gift_cards, null, false, component);
  }

  public static ActivityGiftCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftCardsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_gift_cards layout; the base result is cast
    // to this type.
    return (ActivityGiftCardsBinding)bind(component, view, R.layout.activity_gift_cards);
  }
}
