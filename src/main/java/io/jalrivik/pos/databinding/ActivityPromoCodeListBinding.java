/*
 * Holds typed references to the views of R.layout.activity_promo_code_list and provides static
 * factories that inflate that layout or bind to a view already inflated from it. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * component-taking counterpart. Those counterparts end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The view fields are final and set once, by the
 * protected constructor, which a concrete subclass calls with the views it has located.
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

public abstract class ActivityPromoCodeListBinding extends ViewDataBinding {
  /**
   * First of seven view references; each is final, annotated non-null and assigned only in the
   * constructor, so it keeps pointing at the same view for the life of the binding.
   */
  @NonNull
  public final AppCompatButton addNewPromoCodeBtn;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout noPromosContent;

  @NonNull
  public final LinearLayout promoCodesListContent;

  @NonNull
  public final LinearLayout promoCodesLoadingContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The superclass takes the binding component, the root view and the count of observed local
   * fields first; then each view argument is stored unchanged in the field of the same name.
   */
  protected ActivityPromoCodeListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton addNewPromoCodeBtn, AppCompatButton cancelButton, LinearLayout noPromosContent, LinearLayout promoCodesListContent, LinearLayout promoCodesLoadingContent, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewPromoCodeBtn = addNewPromoCodeBtn;
    this.cancelButton = cancelButton;
    this.noPromosContent = noPromosContent;
    this.promoCodesListContent = promoCodesListContent;
    this.promoCodesLoadingContent = promoCodesLoadingContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the inflated hierarchy is added to root; with false, root only
   * supplies layout parameters and the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityPromoCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromoCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPromoCodeListBinding>inflateInternal(inflater, R.layout.activity_promo_code_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromoCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromoCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated standalone, with no parent layout
    // parameters, and nothing is attached.
    return ViewDataBinding.<ActivityPromoCodeListBinding>inflateInternal(inflater, R.layout.activity_promo_code_list, null, false, component);
  }

  public static ActivityPromoCodeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromoCodeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view using this layout's id, then narrows the
    // ViewDataBinding result to this type.
    return (ActivityPromoCodeListBinding)bind(component, view, R.layout.activity_promo_code_list);
  }
}
