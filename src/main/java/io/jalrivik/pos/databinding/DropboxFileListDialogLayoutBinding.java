/*
 * Exposes seven views of R.layout.dropbox_file_list_dialog_layout as final fields: a back button,
 * a close image, a title, two linear layouts, a RecyclerView and a loading text. A binding comes
 * either from inflating the layout or from binding a view already inflated from it. The public
 * overloads without a component add DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or bind with this layout id, and a
 * concrete subclass fills the fields through the protected constructor.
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

public abstract class DropboxFileListDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout fileListDilaogLoadingView;

  @NonNull
  public final LinearLayout fileListLayout;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final TextView loadingViewText;

  /**
   * The parameter order here fixes which view each field gets, so a subclass must pass them in
   * this order; the fields are set once and never reassigned.
   */
  protected DropboxFileListDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton backButton, ImageView dialogClose, TextView dialogTitle, LinearLayout fileListDilaogLoadingView, LinearLayout fileListLayout, RecyclerView filesList, TextView loadingViewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.fileListDilaogLoadingView = fileListDilaogLoadingView;
    this.fileListLayout = fileListLayout;
    this.filesList = filesList;
    this.loadingViewText = loadingViewText;
  }

  @NonNull
  public static DropboxFileListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxFileListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root can still be passed but the inflated view is not added to
    // it.
    return ViewDataBinding.<DropboxFileListDialogLayoutBinding>inflateInternal(inflater, R.layout.dropbox_file_list_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DropboxFileListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxFileListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Calls inflateInternal with a null parent and attachToRoot false, so the returned root view
    // stands alone.
    return ViewDataBinding.<DropboxFileListDialogLayoutBinding>inflateInternal(inflater, R.layout.dropbox_file_list_dialog_layout, null, false, component);
  }

  public static DropboxFileListDialogLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DropboxFileListDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the given view, then casts it to this
    // class.
    return (DropboxFileListDialogLayoutBinding)bind(component, view, R.layout.dropbox_file_list_dialog_layout);
  }
}
