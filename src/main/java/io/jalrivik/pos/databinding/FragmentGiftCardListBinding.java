/*
 * Exposes seven views of R.layout.fragment_gift_card_list: a swipe-refresh container, a
 * RecyclerView, a loading layout, a message layout with its image and text, and a retry button.
 * FragmentGiftCardListBindingImpl fills them from the slot array built by mapBindings. The public
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or bind with this layout id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.jalrivik.pos.R;

public abstract class FragmentGiftCardListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout giftCardListLoadingLayout;

  @NonNull
  public final TextView giftCardMessageViewText;

  @NonNull
  public final RecyclerView giftCardRecyclerView;

  @NonNull
  public final ImageView giftCardsMessageImage;

  @NonNull
  public final LinearLayout giftCardsMessageLayout;

  @NonNull
  public final SwipeRefreshLayout giftCardsSwipeRefreshLayout;

  @NonNull
  public final AppCompatButton retryBtn;

  /**
   * FragmentGiftCardListBindingImpl passes slots out of numeric order to match this list: slot 3
   * for giftCardListLoadingLayout, 6 for the text, 2 for the RecyclerView, 5 for the image, 4 for
   * the message layout, 1 for the refresh layout and 7 for retryBtn. Reordering these parameters
   * means reordering that call too.
   */
  protected FragmentGiftCardListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout giftCardListLoadingLayout, TextView giftCardMessageViewText, RecyclerView giftCardRecyclerView, ImageView giftCardsMessageImage, LinearLayout giftCardsMessageLayout, SwipeRefreshLayout giftCardsSwipeRefreshLayout, AppCompatButton retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCardListLoadingLayout = giftCardListLoadingLayout;
    this.giftCardMessageViewText = giftCardMessageViewText;
    this.giftCardRecyclerView = giftCardRecyclerView;
    this.giftCardsMessageImage = giftCardsMessageImage;
    this.giftCardsMessageLayout = giftCardsMessageLayout;
    this.giftCardsSwipeRefreshLayout = giftCardsSwipeRefreshLayout;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static FragmentGiftCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, attaching to root only if attachToRoot is true.
    return ViewDataBinding.<FragmentGiftCardListBinding>inflateInternal(inflater, R.layout.fragment_gift_card_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag leave the caller to place the returned root.
    return ViewDataBinding.<FragmentGiftCardListBinding>inflateInternal(inflater, R.layout.fragment_gift_card_list, null, false, component);
  }

  public static FragmentGiftCardListBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is called with this layout id, and its result is cast.
    return (FragmentGiftCardListBinding)bind(component, view, R.layout.fragment_gift_card_list);
  }
}
