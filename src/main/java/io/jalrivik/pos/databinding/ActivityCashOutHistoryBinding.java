/*
 * Holds typed references to the ten id-bearing views of the cash-out history layout and offers
 * static factories that build the binding, either by inflating that layout or by wrapping a view
 * that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_cash_out_history. The concrete subclass chosen for
 * that layout then fills the fields through the protected constructor. The fields are final, so a
 * binding keeps pointing at the views of the one tree it was built from.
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

public abstract class ActivityCashOutHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton appPreviewScreenPreviousBtn;

  @NonNull
  public final LinearLayout cashOutListLayout;

  @NonNull
  public final RecyclerView cashOutRecyclerView;

  @NonNull
  public final LinearLayout cashoutListLoadingLayout;

  @NonNull
  public final LinearLayout cashoutListMessageLayout;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final LinearLayout productListHeader;

  @NonNull
  public final TextView productListMessageViewText;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final AppCompatButton retryBtn;

  /**
   * Views arrive in alphabetical order of field name, not layout order, and a subclass must put
   * each cast view in exactly this slot. Swapping two arguments of the same type, such as the two
   * AppCompatButton parameters, still compiles but binds the wrong view.
   */
  protected ActivityCashOutHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton appPreviewScreenPreviousBtn, LinearLayout cashOutListLayout,
      RecyclerView cashOutRecyclerView, LinearLayout cashoutListLoadingLayout,
      LinearLayout cashoutListMessageLayout, TextView loadingViewText,
      LinearLayout productListHeader, TextView productListMessageViewText,
      ProgressBar progressCircle, AppCompatButton retryBtn) {
    // ViewDataBinding sizes its table of observed-field listeners from _localFieldCount; the
    // subclass passes 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appPreviewScreenPreviousBtn = appPreviewScreenPreviousBtn;
    this.cashOutListLayout = cashOutListLayout;
    this.cashOutRecyclerView = cashOutRecyclerView;
    this.cashoutListLoadingLayout = cashoutListLoadingLayout;
    this.cashoutListMessageLayout = cashoutListMessageLayout;
    this.loadingViewText = loadingViewText;
    this.productListHeader = productListHeader;
    this.productListMessageViewText = productListMessageViewText;
    this.progressCircle = progressCircle;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static ActivityCashOutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the one-argument inflate are the entry points not marked deprecated; both
    // fill in the default component and reach inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cash_out_history, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCashOutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new tree stays detached;
    // with true, the tree is added to root.
    return ViewDataBinding.<ActivityCashOutHistoryBinding>inflateInternal(inflater, R.layout.activity_cash_out_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashOutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cash_out_history, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCashOutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree unattached and without parent layout params, so the
    // caller must attach binding.getRoot() itself, for example through setContentView.
    return ViewDataBinding.<ActivityCashOutHistoryBinding>inflateInternal(inflater, R.layout.activity_cash_out_history, null, false, component);
  }

  public static ActivityCashOutHistoryBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated instead of inflating a new tree, passing the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCashOutHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_cash_out_history, because the layout id
    // chooses which binding class is built.
    return (ActivityCashOutHistoryBinding)bind(component, view, R.layout.activity_cash_out_history);
  }
}
