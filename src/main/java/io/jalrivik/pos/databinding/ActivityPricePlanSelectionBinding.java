/*
 * Declares, for the price-plan selection layout, one public final reference per id-bearing view,
 * plus the static entry points that produce a binding. A binding comes either from inflating that
 * layout or from attaching to a view that is already inflated. Every inflate and bind overload
 * funnels into the library's inflateInternal or bind with the same layout resource id, and the
 * short overloads fill in the default binding component. A concrete subclass supplies the views
 * through the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

/**
 * Binding Class.
 */
public abstract class ActivityPricePlanSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final RecyclerView pricePlanList;

  @NonNull
  public final AppCompatButton proceedBtn;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout purchaseOrderSingleBackBtn;

  /**
   * Views arrive in field-name order. Several share the LinearLayout type, so a caller that passes
   * them out of order still compiles but assigns, for example, the back-button layout to
   * contentView.
   */
  protected ActivityPricePlanSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentView, LinearLayout loadingView,
      TextView loadingViewText, RecyclerView pricePlanList, AppCompatButton proceedBtn,
      ProgressBar progressCircle, LinearLayout purchaseOrderSingleBackBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.loadingViewText = loadingViewText;
    this.pricePlanList = pricePlanList;
    this.proceedBtn = proceedBtn;
    this.progressCircle = progressCircle;
    this.purchaseOrderSingleBackBtn = purchaseOrderSingleBackBtn;
  }

  @NonNull
  public static ActivityPricePlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPricePlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPricePlanSelectionBinding>inflateInternal(inflater, R.layout.activity_price_plan_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPricePlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPricePlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container supplies layout params and the hierarchy is never attached, so
    // the caller must add binding.getRoot() to a view tree itself.
    return ViewDataBinding.<ActivityPricePlanSelectionBinding>inflateInternal(inflater, R.layout.activity_price_plan_selection, null, false, component);
  }

  public static ActivityPricePlanSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPricePlanSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of a hierarchy inflated from
    // activity_price_plan_selection.
    return (ActivityPricePlanSelectionBinding)bind(component, view, R.layout.activity_price_plan_selection);
  }
}
