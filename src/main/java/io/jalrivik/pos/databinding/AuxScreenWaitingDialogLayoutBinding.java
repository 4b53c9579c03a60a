/*
 * Gives dialog code typed handles on the views of aux_screen_waiting_dialog_layout (header, close
 * icon, progress circle, action buttons and several body containers), so no findViewById lookups
 * are needed. Instances come only from the static inflate and bind methods. These pass the layout
 * id to the ViewDataBinding machinery, which builds AuxScreenWaitingDialogLayoutBindingImpl; that
 * class collects the views and hands them to the protected constructor. The fields are final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class AuxScreenWaitingDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelWaitingBtn;

  @NonNull
  public final AppCompatButton cancelledVerificationCancelBtn;

  @NonNull
  public final AppCompatButton cancelledVerificationRejectBtn;

  @NonNull
  public final TextView customerAcceptedAgeText;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatButton markOrderAsAcceptedBtn;

  @NonNull
  public final AppCompatButton markOrderAsRejectedBtn;

  /**
   * This LinearLayout is the root of the whole layout. AuxScreenWaitingDialogLayoutBindingImpl
   * fills it from bindings[0], the slot mapBindings keeps for the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout moreOptionsScreenMarkOrderReadyLayout;

  @NonNull
  public final ProgressBar progressCircle;

  /**
   * updatingOrderBodyContent and the three waitingDialog...BodyContent containers are separate
   * body sections of the same dialog; nothing in this class shows or hides any of them.
   */
  @NonNull
  public final LinearLayout updatingOrderBodyContent;

  @NonNull
  public final LinearLayout waitingDialogAcceptedBodyContent;

  @NonNull
  public final TextView waitingDialogBodyContent;

  @NonNull
  public final LinearLayout waitingDialogCancelledBodyContent;

  @NonNull
  public final LinearLayout waitingDialogWaitingBodyContent;

  /**
   * The subclass must pass the views in exactly this parameter order. Swapping two arguments of
   * the same type would still compile but would bind the wrong button or text view.
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes 0.
   */
  protected AuxScreenWaitingDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelWaitingBtn,
      AppCompatButton cancelledVerificationCancelBtn, AppCompatButton cancelledVerificationRejectBtn,
      TextView customerAcceptedAgeText, LinearLayout dialogBoxHeader, ImageView dialogClose,
      TextView dialogTitle, AppCompatButton markOrderAsAcceptedBtn,
      AppCompatButton markOrderAsRejectedBtn, LinearLayout moreOptionsScreenMarkOrderReadyLayout,
      ProgressBar progressCircle, LinearLayout updatingOrderBodyContent,
      LinearLayout waitingDialogAcceptedBodyContent, TextView waitingDialogBodyContent,
      LinearLayout waitingDialogCancelledBodyContent,
      LinearLayout waitingDialogWaitingBodyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelWaitingBtn = cancelWaitingBtn;
    this.cancelledVerificationCancelBtn = cancelledVerificationCancelBtn;
    this.cancelledVerificationRejectBtn = cancelledVerificationRejectBtn;
    this.customerAcceptedAgeText = customerAcceptedAgeText;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.markOrderAsAcceptedBtn = markOrderAsAcceptedBtn;
    this.markOrderAsRejectedBtn = markOrderAsRejectedBtn;
    this.moreOptionsScreenMarkOrderReadyLayout = moreOptionsScreenMarkOrderReadyLayout;
    this.progressCircle = progressCircle;
    this.updatingOrderBodyContent = updatingOrderBodyContent;
    this.waitingDialogAcceptedBodyContent = waitingDialogAcceptedBodyContent;
    this.waitingDialogBodyContent = waitingDialogBodyContent;
    this.waitingDialogCancelledBodyContent = waitingDialogCancelledBodyContent;
    this.waitingDialogWaitingBodyContent = waitingDialogWaitingBodyContent;
  }

  @NonNull
  public static AuxScreenWaitingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
    // called. With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuxScreenWaitingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuxScreenWaitingDialogLayoutBinding>inflateInternal(inflater, R.layout.aux_screen_waiting_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AuxScreenWaitingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root element's layout attributes are
    // not turned into LayoutParams until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuxScreenWaitingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuxScreenWaitingDialogLayoutBinding>inflateInternal(inflater, R.layout.aux_screen_waiting_dialog_layout, null, false, component);
  }

  public static AuxScreenWaitingDialogLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated aux_screen_waiting_dialog_layout. The cast below
    // relies on the base bind returning this layout's binding for that id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuxScreenWaitingDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AuxScreenWaitingDialogLayoutBinding)bind(component, view, R.layout.aux_screen_waiting_dialog_layout);
  }
}
