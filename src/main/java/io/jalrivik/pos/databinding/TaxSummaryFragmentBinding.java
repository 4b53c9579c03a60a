/*
 * Binds the tax_summary_fragment layout, exposing the dialogClose LinearLayout and the
 * taxSummaryRecyclerView. Instances come from inflate, which creates the views from that layout,
 * or from bind, which wraps a root already created. ViewDataBinding passes the views to the
 * protected constructor. This class sets nothing on the RecyclerView, so callers configure it.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class TaxSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final RecyclerView taxSummaryRecyclerView;

  /**
   * Stores the close view and the RecyclerView after the parent receives the component, root and
   * field count.
   */
  protected TaxSummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dialogClose, RecyclerView taxSummaryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.taxSummaryRecyclerView = taxSummaryRecyclerView;
  }

  @NonNull
  public static TaxSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaxSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates tax_summary_fragment into root when attachToRoot is true, or only uses root for
    // layout parameters when it is false.
    return ViewDataBinding.<TaxSummaryFragmentBinding>inflateInternal(inflater, R.layout.tax_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TaxSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaxSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<TaxSummaryFragmentBinding>inflateInternal(inflater, R.layout.tax_summary_fragment, null, false, component);
  }

  public static TaxSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaxSummaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from tax_summary_fragment and casts the result.
    return (TaxSummaryFragmentBinding)bind(component, view, R.layout.tax_summary_fragment);
  }
}
