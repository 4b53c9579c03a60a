/*
 * Exposes the views of the template_confirm_dialog layout: a header with title, close area and
 * image, a message header and message, reject and accept buttons, and a loading view with its
 * text. It also holds warningAreaLayoutWrapper, a nested WarningAreaLayoutBinding for an included
 * layout rather than a view. TemplateConfirmDialogBindingImpl fills all twelve fields through the
 * protected constructor. The static inflate and bind methods reach a concrete instance through
 * ViewDataBinding with template_confirm_dialog as the layout.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class TemplateConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmTemplateAcceptBtn;

  @NonNull
  public final LinearLayout confirmTemplateDialogClose;

  @NonNull
  public final TextView confirmTemplateDialogTitle;

  @NonNull
  public final ImageView confirmTemplateHeaderImage;

  @NonNull
  public final ImageView confirmTemplateImage;

  @NonNull
  public final LinearLayout confirmTemplateLoadingBtnView;

  @NonNull
  public final TextView confirmTemplateLoadingText;

  @NonNull
  public final TextView confirmTemplateMessage;

  @NonNull
  public final TextView confirmTemplateMessageHeader;

  @NonNull
  public final AppCompatButton confirmTemplateRejectBtn;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  /**
   * A child binding, not a view: its own views are reached through its fields, and the parent Impl
   * rebinds it whenever it rebinds itself.
   */
  @NonNull
  public final WarningAreaLayoutBinding warningAreaLayoutWrapper;

  /**
   * Stores the twelve references as given; several share a type, such as the two AppCompatButtons,
   * three LinearLayouts and four TextViews, so the caller's argument order alone decides which
   * view lands in which field.
   */
  protected TemplateConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmTemplateAcceptBtn, LinearLayout confirmTemplateDialogClose, TextView confirmTemplateDialogTitle, ImageView confirmTemplateHeaderImage, ImageView confirmTemplateImage, LinearLayout confirmTemplateLoadingBtnView, TextView confirmTemplateLoadingText, TextView confirmTemplateMessage, TextView confirmTemplateMessageHeader, AppCompatButton confirmTemplateRejectBtn, LinearLayout dialogBoxHeader, WarningAreaLayoutBinding warningAreaLayoutWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTemplateAcceptBtn = confirmTemplateAcceptBtn;
    this.confirmTemplateDialogClose = confirmTemplateDialogClose;
    this.confirmTemplateDialogTitle = confirmTemplateDialogTitle;
    this.confirmTemplateHeaderImage = confirmTemplateHeaderImage;
    this.confirmTemplateImage = confirmTemplateImage;
    this.confirmTemplateLoadingBtnView = confirmTemplateLoadingBtnView;
    this.confirmTemplateLoadingText = confirmTemplateLoadingText;
    this.confirmTemplateMessage = confirmTemplateMessage;
    this.confirmTemplateMessageHeader = confirmTemplateMessageHeader;
    this.confirmTemplateRejectBtn = confirmTemplateRejectBtn;
    this.dialogBoxHeader = dialogBoxHeader;
    this.warningAreaLayoutWrapper = warningAreaLayoutWrapper;
  }

  @NonNull
  public static TemplateConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component through DataBindingUtil before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates template_confirm_dialog, including its nested warning layout, into root, attaching
    // only when attachToRoot is true.
    return ViewDataBinding.<TemplateConfirmDialogBinding>inflateInternal(inflater, R.layout.template_confirm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, as a dialog that sets its own content view
    // needs.
    return ViewDataBinding.<TemplateConfirmDialogBinding>inflateInternal(inflater, R.layout.template_confirm_dialog, null, false, component);
  }

  public static TemplateConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root of template_confirm_dialog and casts the library's result.
    return (TemplateConfirmDialogBinding)bind(component, view, R.layout.template_confirm_dialog);
  }
}
