/*
 * Holds a close image, a loading layout and a WebView from R.layout.dropbox_auth_webview. It gets
 * them by inflating the layout or by binding to an already inflated view. The overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent(), and the deprecated overloads do
 * the work through inflateInternal or bind with that layout id. The views arrive through the
 * protected constructor from a concrete subclass.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class DropboxAuthWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final WebView webView;

  /**
   * Each view is stored once in a final field; the local field count goes straight to
   * ViewDataBinding.
   */
  protected DropboxAuthWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dialogClose, LinearLayout loadingView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @NonNull
  public static DropboxAuthWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxAuthWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through inflateInternal, and root with attachToRoot decides whether the view
    // joins a parent.
    return ViewDataBinding.<DropboxAuthWebviewBinding>inflateInternal(inflater, R.layout.dropbox_auth_webview, root, attachToRoot, component);
  }

  @NonNull
  public static DropboxAuthWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropboxAuthWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag mean the caller must attach the returned root itself.
    return ViewDataBinding.<DropboxAuthWebviewBinding>inflateInternal(inflater, R.layout.dropbox_auth_webview, null, false, component);
  }

  public static DropboxAuthWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DropboxAuthWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view rather than inflating; the result of the base bind is cast to this
    // type.
    return (DropboxAuthWebviewBinding)bind(component, view, R.layout.dropbox_auth_webview);
  }
}
