/*
 * Exposes the views of the printer search dialog. Besides a close container, a title and a
 * ListView of printers, it holds three LinearLayouts for loading, for no printer found and for the
 * list, with a text in the loading one. Callers can switch between these views. The inflate
 * overloads build the tree from R.layout.printer_config_brother_printer_search_dialog, and the
 * bind overloads wrap an existing view. Forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class PrinterConfigBrotherPrinterSearchDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView loadingViewText;

  /**
   * A ListView rather than a RecyclerView, so it is filled through a ListAdapter.
   */
  @NonNull
  public final ListView printerConfigListView;

  @NonNull
  public final LinearLayout printerConfigLoadingView;

  @NonNull
  public final LinearLayout printerConfigPrinterNotFoundView;

  @NonNull
  public final LinearLayout printerListViewLayout;

  /**
   * Four parameters are LinearLayout and two are TextView. Passing them out of this order compiles
   * but connects the wrong panel or text.
   */
  protected PrinterConfigBrotherPrinterSearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dialogClose, TextView dialogTitle, TextView loadingViewText, ListView printerConfigListView, LinearLayout printerConfigLoadingView, LinearLayout printerConfigPrinterNotFoundView, LinearLayout printerListViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.loadingViewText = loadingViewText;
    this.printerConfigListView = printerConfigListView;
    this.printerConfigLoadingView = printerConfigLoadingView;
    this.printerConfigPrinterNotFoundView = printerConfigPrinterNotFoundView;
    this.printerListViewLayout = printerListViewLayout;
  }

  @NonNull
  public static PrinterConfigBrotherPrinterSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterConfigBrotherPrinterSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrinterConfigBrotherPrinterSearchDialogBinding>inflateInternal(inflater, R.layout.printer_config_brother_printer_search_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PrinterConfigBrotherPrinterSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterConfigBrotherPrinterSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the dialog tree detached for the caller to place.
    return ViewDataBinding.<PrinterConfigBrotherPrinterSearchDialogBinding>inflateInternal(inflater, R.layout.printer_config_brother_printer_search_dialog, null, false, component);
  }

  public static PrinterConfigBrotherPrinterSearchDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinterConfigBrotherPrinterSearchDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from printer_config_brother_printer_search_dialog for the
    // cast to hold.
    return (PrinterConfigBrotherPrinterSearchDialogBinding)bind(component, view, R.layout.printer_config_brother_printer_search_dialog);
  }
}
