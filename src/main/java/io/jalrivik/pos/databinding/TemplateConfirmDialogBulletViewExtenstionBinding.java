/*
 * Gives typed, non-null references to the nine views of the bullet-point confirm dialog layout, so
 * callers can set the title, message, header image and list, and wire the accept, reject and close
 * controls without looking views up. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.template_confirm_dialog_bullet_view_extenstion.
 * Each bind overload wraps a view already inflated from that layout. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The returned object is a concrete subclass
 * that fills every field once through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class TemplateConfirmDialogBulletViewExtenstionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bulletPointRecyclerView;

  @NonNull
  public final AppCompatButton confirmTemplateAcceptBtn;

  @NonNull
  public final LinearLayout confirmTemplateDialogClose;

  @NonNull
  public final TextView confirmTemplateDialogTitle;

  @NonNull
  public final ImageView confirmTemplateHeaderImage;

  @NonNull
  public final TextView confirmTemplateMessage;

  @NonNull
  public final TextView confirmTemplateMessageHeader;

  @NonNull
  public final AppCompatButton confirmTemplateRejectBtn;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  /**
   * Arguments arrive in alphabetical field order, not layout order. Several share a type (two
   * AppCompatButtons, three TextViews, two LinearLayouts), so a caller that swaps two of them
   * still compiles but wires the wrong view to the field. _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected TemplateConfirmDialogBulletViewExtenstionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bulletPointRecyclerView, AppCompatButton confirmTemplateAcceptBtn, LinearLayout confirmTemplateDialogClose, TextView confirmTemplateDialogTitle, ImageView confirmTemplateHeaderImage, TextView confirmTemplateMessage, TextView confirmTemplateMessageHeader, AppCompatButton confirmTemplateRejectBtn, LinearLayout dialogBoxHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletPointRecyclerView = bulletPointRecyclerView;
    this.confirmTemplateAcceptBtn = confirmTemplateAcceptBtn;
    this.confirmTemplateDialogClose = confirmTemplateDialogClose;
    this.confirmTemplateDialogTitle = confirmTemplateDialogTitle;
    this.confirmTemplateHeaderImage = confirmTemplateHeaderImage;
    this.confirmTemplateMessage = confirmTemplateMessage;
    this.confirmTemplateMessageHeader = confirmTemplateMessageHeader;
    this.confirmTemplateRejectBtn = confirmTemplateRejectBtn;
    this.dialogBoxHeader = dialogBoxHeader;
  }

  /**
   * root supplies layout params for the new view, and attachToRoot decides whether the view is
   * also added to root as a child.
   */
  @NonNull
  public static TemplateConfirmDialogBulletViewExtenstionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateConfirmDialogBulletViewExtenstionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemplateConfirmDialogBulletViewExtenstionBinding>inflateInternal(inflater, R.layout.template_confirm_dialog_bullet_view_extenstion, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateConfirmDialogBulletViewExtenstionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateConfirmDialogBulletViewExtenstionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // container or dialog itself.
    return ViewDataBinding.<TemplateConfirmDialogBulletViewExtenstionBinding>inflateInternal(inflater, R.layout.template_confirm_dialog_bullet_view_extenstion, null, false, component);
  }

  /**
   * view must be the root of a view tree inflated from this layout.
   */
  public static TemplateConfirmDialogBulletViewExtenstionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateConfirmDialogBulletViewExtenstionBinding bind(@NonNull View view, @Nullable Object component) {
    return (TemplateConfirmDialogBulletViewExtenstionBinding)bind(component, view, R.layout.template_confirm_dialog_bullet_view_extenstion);
  }
}
