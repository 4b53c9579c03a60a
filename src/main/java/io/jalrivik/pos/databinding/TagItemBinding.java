/*
 * Wraps the tag_item layout, exposing the CheckedTextView background and the TextView tagName. The
 * binding comes from inflate, which inflates the layout first, or from bind, which wraps an
 * existing root. Either way, ViewDataBinding supplies the two views to the protected constructor,
 * which keeps them as final fields.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class TagItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView background;

  @NonNull
  public final TextView tagName;

  /**
   * background is typed as CheckedTextView, so its checked state is reachable through the field
   * without a cast.
   */
  protected TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckedTextView background, TextView tagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.tagName = tagName;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates tag_item under root, attaching only if attachToRoot is true.
    return ViewDataBinding.<TagItemBinding>inflateInternal(inflater, R.layout.tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller adds the returned view.
    return ViewDataBinding.<TagItemBinding>inflateInternal(inflater, R.layout.tag_item, null, false, component);
  }

  public static TagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tag_item root rather than inflating one.
    return (TagItemBinding)bind(component, view, R.layout.tag_item);
  }
}
