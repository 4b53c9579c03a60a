/*
 * Exposes an accept button, a decline button, an image, a loading text and a linear layout from
 * R.layout.dropbox_image_preview_dialog_layout. A binding is made by inflating the layout or by
 * binding an existing view inflated from it. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which calls
 * ViewDataBinding.inflateInternal or bind with this layout id. The protected constructor receives
 * the views from a concrete subclass and stores them in final fields.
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

public abstract class DropboxImagePreviewDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptBtn;

  @NonNull
  public final LinearLayout confirmTemplateLoadingBtnView;

  @NonNull
  public final TextView confirmTemplateLoadingText;

  @NonNull
  public final AppCompatButton declineButton;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Arguments must follow this order, because each one is stored in the field of the same name
   * exactly once; _localFieldCount is handed to ViewDataBinding.
   */
  protected DropboxImagePreviewDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton acceptBtn, LinearLayout confirmTemplateLoadingBtnView, TextView confirmTemplateLoadingText, AppCompatButton declineButton, ImageView imagePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.confirmTemplateLoadingBtnView = confirmTemplateLoadingBtnView;
    this.confirmTemplateLoadingText = confirmTemplateLoadingText;
    this.declineButton = declineButton;
    this.imagePreview = imagePreview;
  }

  @NonNull
  public static DropboxImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id; with attachToRoot true the new view becomes a child of root,
    // otherwise root is not modified.
    return ViewDataBinding.<DropboxImagePreviewDialogLayoutBinding>inflateInternal(inflater, R.layout.dropbox_image_preview_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DropboxImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so it reaches the parentless component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<DropboxImagePreviewDialogLayoutBinding>inflateInternal(inflater, R.layout.dropbox_image_preview_dialog_layout, null, false, component);
  }

  public static DropboxImagePreviewDialogLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DropboxImagePreviewDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout id, and its result is cast to this binding type.
    return (DropboxImagePreviewDialogLayoutBinding)bind(component, view, R.layout.dropbox_image_preview_dialog_layout);
  }
}
