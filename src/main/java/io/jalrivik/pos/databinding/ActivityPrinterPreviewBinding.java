/*
 * Holds, for the printer preview layout, public final references to fourteen views: an order-id
 * input area, a receipt-type radio group, a loading indicator and a WebView preview. It also holds
 * the static factories that create the binding. The inflate overloads inflate
 * activity_printer_preview through the library, with or without a parent, and the bind overloads
 * wrap a hierarchy that already exists. Overloads with a component parameter are deprecated and
 * take the component explicitly; the rest pass the default one.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

/**
 * Binding Class.
 */
public abstract class ActivityPrinterPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkCustomerNotificationLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final RadioButton kitchenReceiptRadioButton;

  @NonNull
  public final TextView loadedOrderId;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final LinearLayout orderIdContentLayout;

  @NonNull
  public final EditText orderIdInput;

  @NonNull
  public final LinearLayout orderIdInputLayout;

  @NonNull
  public final RadioButton paymentReceiptRadioButton;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout radioButtonLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final WebView receiptPreviewWebView;

  /**
   * Parameters follow field-name order, not the layout's slot order, so an implementation must
   * reorder its slots. Several LinearLayout and TextView parameters sit side by side, where a swap
   * would compile silently and bind the wrong view.
   */
  protected ActivityPrinterPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkCustomerNotificationLayout, TextView header,
      RadioButton kitchenReceiptRadioButton, TextView loadedOrderId, LinearLayout loadingLayout,
      TextView loadingViewText, LinearLayout orderIdContentLayout, EditText orderIdInput,
      LinearLayout orderIdInputLayout, RadioButton paymentReceiptRadioButton,
      ProgressBar progressCircle, LinearLayout radioButtonLayout, RadioGroup radioGroup,
      WebView receiptPreviewWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkCustomerNotificationLayout = checkCustomerNotificationLayout;
    this.header = header;
    this.kitchenReceiptRadioButton = kitchenReceiptRadioButton;
    this.loadedOrderId = loadedOrderId;
    this.loadingLayout = loadingLayout;
    this.loadingViewText = loadingViewText;
    this.orderIdContentLayout = orderIdContentLayout;
    this.orderIdInput = orderIdInput;
    this.orderIdInputLayout = orderIdInputLayout;
    this.paymentReceiptRadioButton = paymentReceiptRadioButton;
    this.progressCircle = progressCircle;
    this.radioButtonLayout = radioButtonLayout;
    this.radioGroup = radioGroup;
    this.receiptPreviewWebView = receiptPreviewWebView;
  }

  @NonNull
  public static ActivityPrinterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which stays null unless
    // one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrinterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout params to the inflated root, and it becomes the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityPrinterPreviewBinding>inflateInternal(inflater, R.layout.activity_printer_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrinterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrinterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means the caller must place binding.getRoot()
    // into a hierarchy itself.
    return ViewDataBinding.<ActivityPrinterPreviewBinding>inflateInternal(inflater, R.layout.activity_printer_preview, null, false, component);
  }

  public static ActivityPrinterPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The unchecked cast holds only if view is the root of a hierarchy inflated from
    // activity_printer_preview.
    return (ActivityPrinterPreviewBinding)bind(component, view, R.layout.activity_printer_preview);
  }
}
