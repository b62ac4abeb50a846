/*
 * Binds a feed-item layout with a FrameLayout root holding a cover image, a mark image, a Lottie
 * animation view and a bold title. inflate builds the tree, and bind resolves the four children by
 * id in a fixed order. The returned holder's flRoot and getRoot() are the same view. A missing
 * child makes bind throw with that child's resource name, and only the first missing child is
 * reported.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class TabChildFeedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bvCover;

  @NonNull
  public final BiliImageView bvMark;

  /**
   * This field is set by casting the root in bind, not by an id lookup, so it is the same object
   * as rootView.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LottieAnimationView lvPlay;

  @NonNull
  public final BoldTextView tvTitle;

  private TabChildFeedItemBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView bvCover,
      @NonNull BiliImageView bvMark, @NonNull FrameLayout flRoot,
      @NonNull LottieAnimationView lvPlay, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.bvCover = bvCover;
    this.bvMark = bvMark;
    this.flRoot = flRoot;
    this.lvPlay = lvPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabChildFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChildFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and the addView below performs any attach, so a null parent
    // is only allowed when attachToParent is false.
    View root = inflater.inflate(LayoutIds.tab_child_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChildFeedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bvCover, bvMark, lvPlay, tvTitle. If both bvMark and tvTitle were
    // absent, id still holds bv_mark when the block is left, so the error names bv_mark.
    missingId: {
      id = IdRes6.bv_cover;
      BiliImageView bvCover = ViewBindings.findChildViewById(rootView, id);
      if (bvCover == null) {
        break missingId;
      }

      id = IdRes6.bv_mark;
      BiliImageView bvMark = ViewBindings.findChildViewById(rootView, id);
      if (bvMark == null) {
        break missingId;
      }

      // The cast happens after the two image lookups, so a wrong root type is only detected once
      // both images have been found.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = IdRes6.lv_play;
      LottieAnimationView lvPlay = ViewBindings.findChildViewById(rootView, id);
      if (lvPlay == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TabChildFeedItemBinding((FrameLayout) rootView, bvCover, bvMark, flRoot, lvPlay,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
