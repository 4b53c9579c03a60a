/*
 * Declares typed, non-null handles to the views of the merchant signature layout and the static
 * entry points that create them. The inflate overloads that lack a component argument fall back to
 * DataBindingUtil's default component. They then reach inflateInternal with
 * R.layout.activity_merchant_signature, which builds the tree and returns the concrete binding.
 * The bind overloads wrap a view that already exists instead. The concrete subclass supplies each
 * view to the protected constructor, which stores it in a final field.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.widget.RalewayTextView;

public abstract class ActivityMerchantSignatureBinding extends ViewDataBinding {

  @NonNull
  public final RalewayTextView TitleTextViewTwo;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final AppCompatButton clearCanvasButton;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView instructionHeader;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final AppCompatButton proceedBtn;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout purchaseOrderSingleBackBtn;

  /**
   * A drawing surface from the signature-pad library, mapped from the signature_pad id in the
   * layout.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView signaturePadDescription;

  @NonNull
  public final RelativeLayout signaturePadDescriptionArea;

  /**
   * Arguments are stored by position, so a caller that passes them in the wrong order puts the
   * wrong view in a field without any error. _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected ActivityMerchantSignatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RalewayTextView TitleTextViewTwo, TextView agreementTextView,
      AppCompatButton clearCanvasButton, LinearLayout contentView, TextView instructionHeader,
      LinearLayout loadingView, TextView loadingViewText, AppCompatButton proceedBtn,
      ProgressBar progressCircle, LinearLayout purchaseOrderSingleBackBtn,
      SignaturePad signaturePad, TextView signaturePadDescription,
      RelativeLayout signaturePadDescriptionArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TitleTextViewTwo = TitleTextViewTwo;
    this.agreementTextView = agreementTextView;
    this.clearCanvasButton = clearCanvasButton;
    this.contentView = contentView;
    this.instructionHeader = instructionHeader;
    this.loadingView = loadingView;
    this.loadingViewText = loadingViewText;
    this.proceedBtn = proceedBtn;
    this.progressCircle = progressCircle;
    this.purchaseOrderSingleBackBtn = purchaseOrderSingleBackBtn;
    this.signaturePad = signaturePad;
    this.signaturePadDescription = signaturePadDescription;
    this.signaturePadDescriptionArea = signaturePadDescriptionArea;
  }

  @NonNull
  public static ActivityMerchantSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMerchantSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. With a non-null root and
    // false, the root still provides the layout parameters, following LayoutInflater's usual
    // rules.
    return ViewDataBinding.<ActivityMerchantSignatureBinding>inflateInternal(inflater, R.layout.activity_merchant_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMerchantSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; see the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMerchantSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is detached, and the root view's layout
    // parameters from XML are not applied until it is added to a parent.
    return ViewDataBinding.<ActivityMerchantSignatureBinding>inflateInternal(inflater, R.layout.activity_merchant_signature, null, false, component);
  }

  public static ActivityMerchantSignatureBinding bind(@NonNull View view) {
    // For a view already inflated from activity_merchant_signature; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMerchantSignatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the view against this layout id and casts the result to
    // this type.
    return (ActivityMerchantSignatureBinding)bind(component, view, R.layout.activity_merchant_signature);
  }
}
