/*
 * Binds views that a tip layout places straight into a caller's container. inflate adds the
 * layout's children to parent and binds parent itself, so the binding's root is the caller's
 * container, not a view created here. bind then looks up three children by id and fails with the
 * first missing id's name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemSplashFeedTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView liveAlias;

  @NonNull
  public final BoldTextView tvAdMark;

  @NonNull
  public final TextView tvOpTip;

  private ItemSplashFeedTipBinding(@NonNull View rootView, @NonNull ImageView liveAlias,
      @NonNull BoldTextView tvAdMark, @NonNull TextView tvOpTip) {
    this.rootView = rootView;
    this.liveAlias = liveAlias;
    this.tvAdMark = tvAdMark;
    this.tvOpTip = tvOpTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, because the layout's children go directly into parent. The
   * explicit null check fails early with the message "parent".
   */
  @NonNull
  public static ItemSplashFeedTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the new views are
    // already in the tree when bind searches parent.
    inflater.inflate(R.layout.item_splash_feed_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSplashFeedTipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.live_alias;
      ImageView liveAlias = ViewBindings.findChildViewById(rootView, id);
      if (liveAlias == null) {
        break missingId;
      }

      id = R.id.tv_ad_mark;
      BoldTextView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      id = R.id.tv_op_tip;
      TextView tvOpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTip == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View whose children carry these three ids
      // can be bound.
      return new ItemSplashFeedTipBinding(rootView, liveAlias, tvAdMark, tvOpTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
