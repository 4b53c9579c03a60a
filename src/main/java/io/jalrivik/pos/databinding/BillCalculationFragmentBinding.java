/*
 * Gives bill screen code typed handles on the views of bill_calculation_fragment. In the layout
 * these form a header card, an order-note block, a cart RecyclerView with an empty-state layout, a
 * footer of amount rows and buttons, and a loading view. Instances come only from the static
 * inflate and bind methods, which hand R.layout.bill_calculation_fragment to the ViewDataBinding
 * machinery. That machinery builds BillCalculationFragmentBindingImpl, which maps the views and
 * passes them to the protected constructor. All fields are final and @NonNull, so every view must
 * exist in the layout and a binding never switches to another tree.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class BillCalculationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout billMoreActionsBtn;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatButton cancelBtn;

  /**
   * Only the RecyclerView itself is exposed; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView cartItemRecyclerView;

  @NonNull
  public final TextView currentOrderId;

  @NonNull
  public final TextView currentOrderText;

  @NonNull
  public final ImageButton editBtn;

  /**
   * Nothing here switches between emptyLayout and cartItemRecyclerView; whichever is shown depends
   * on code that sets their visibility.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  /**
   * footerBorder, headerBorder and noteBorder are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View footerBorder;

  @NonNull
  public final View headerBorder;

  @NonNull
  public final CardView headerLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ImageView moreOptionBtn;

  @NonNull
  public final View noteBorder;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView orderNoteText;

  @NonNull
  public final TextView orderNoteTitle;

  @NonNull
  public final AppCompatButton proceedToPay;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView promoDiscountAmountTxt;

  @NonNull
  public final FrameLayout promoDiscountLayout;

  /**
   * The spinner is exposed without an adapter; this binding sets none.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * The subtotal, tip, promo discount and total amounts each get a FrameLayout and a TextView. Tax
   * instead has a LinearLayout, two TextViews (taxIncludedSummaryTxt and taxTxt) and the
   * taxSummaryBtn ImageView.
   */
  @NonNull
  public final FrameLayout subtotalLayout;

  @NonNull
  public final TextView subtotalTxt;

  @NonNull
  public final TextView taxIncludedSummaryTxt;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final ImageView taxSummaryBtn;

  @NonNull
  public final TextView taxTxt;

  @NonNull
  public final FrameLayout tipAmountLayout;

  @NonNull
  public final TextView tipAmountText;

  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView totalTxt;

  /**
   * Takes 33 views in this fixed order, which BillCalculationFragmentBindingImpl must match
   * argument by argument. Many parameters share a type (TextView, FrameLayout, LinearLayout), so a
   * swap would compile and silently bind the wrong view. The root RelativeLayout is not among
   * them.
   */
  protected BillCalculationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout billMoreActionsBtn, RelativeLayout bottomLayout,
      LinearLayout buttonLayout, AppCompatButton cancelBtn, RecyclerView cartItemRecyclerView,
      TextView currentOrderId, TextView currentOrderText, ImageButton editBtn,
      RelativeLayout emptyLayout, View footerBorder, View headerBorder, CardView headerLayout,
      LinearLayout loadingView, ImageView moreOptionBtn, View noteBorder, LinearLayout noteLayout,
      TextView orderNoteText, TextView orderNoteTitle, AppCompatButton proceedToPay,
      ProgressBar progressCircle, TextView promoDiscountAmountTxt, FrameLayout promoDiscountLayout,
      AppCompatSpinner spinner, FrameLayout subtotalLayout, TextView subtotalTxt,
      TextView taxIncludedSummaryTxt, LinearLayout taxLayout, ImageView taxSummaryBtn,
      TextView taxTxt, FrameLayout tipAmountLayout, TextView tipAmountText,
      FrameLayout totalLayout, TextView totalTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billMoreActionsBtn = billMoreActionsBtn;
    this.bottomLayout = bottomLayout;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.cartItemRecyclerView = cartItemRecyclerView;
    this.currentOrderId = currentOrderId;
    this.currentOrderText = currentOrderText;
    this.editBtn = editBtn;
    this.emptyLayout = emptyLayout;
    this.footerBorder = footerBorder;
    this.headerBorder = headerBorder;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.moreOptionBtn = moreOptionBtn;
    this.noteBorder = noteBorder;
    this.noteLayout = noteLayout;
    this.orderNoteText = orderNoteText;
    this.orderNoteTitle = orderNoteTitle;
    this.proceedToPay = proceedToPay;
    this.progressCircle = progressCircle;
    this.promoDiscountAmountTxt = promoDiscountAmountTxt;
    this.promoDiscountLayout = promoDiscountLayout;
    this.spinner = spinner;
    this.subtotalLayout = subtotalLayout;
    this.subtotalTxt = subtotalTxt;
    this.taxIncludedSummaryTxt = taxIncludedSummaryTxt;
    this.taxLayout = taxLayout;
    this.taxSummaryBtn = taxSummaryBtn;
    this.taxTxt = taxTxt;
    this.tipAmountLayout = tipAmountLayout;
    this.tipAmountText = tipAmountText;
    this.totalLayout = totalLayout;
    this.totalTxt = totalTxt;
  }

  @NonNull
  public static BillCalculationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillCalculationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for that layout id, cast
    // to this type.
    return ViewDataBinding.<BillCalculationFragmentBinding>inflateInternal(inflater, R.layout.bill_calculation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BillCalculationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root's layout attributes become LayoutParams
    // only after the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillCalculationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BillCalculationFragmentBinding>inflateInternal(inflater, R.layout.bill_calculation_fragment, null, false, component);
  }

  public static BillCalculationFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated bill_calculation_fragment; the cast in the overload
    // below depends on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillCalculationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BillCalculationFragmentBinding)bind(component, view, R.layout.bill_calculation_fragment);
  }
}
