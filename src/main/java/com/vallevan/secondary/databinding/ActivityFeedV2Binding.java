/*
 * Binds the feed layout: a FeedAndUpList, a title cover layout and a video FrameLayout, with the
 * root FrameLayout also exposed as contentLayout. bind checks the three child ids in order and
 * throws on the first one absent. Both inflate methods end in bind, so any binding returned holds
 * every view.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.ui.continuous.widget.FeedAndUpList;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivityFeedV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, not a child found by id; getRoot returns the same object.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FeedAndUpList dynamicTwoList;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  @NonNull
  public final FrameLayout videoPlay;

  private ActivityFeedV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull FeedAndUpList dynamicTwoList,
      @NonNull UniteTitleCoverLayout uniteCoverLayout, @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dynamicTwoList = dynamicTwoList;
    this.uniteCoverLayout = uniteCoverLayout;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(Layouts.activity_feed_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedV2Binding bind(@NonNull View rootView) {
    // After a break, id names the failed lookup. For example, it is ViewIds.video_play when the
    // list and cover layout were found.
    int id;
    missingId: {
      // Runs first and unchecked: the root is cast before any lookup, so a root that is not a
      // FrameLayout throws ClassCastException before any missing id can be reported.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = ViewIds.dynamicTwoList;
      FeedAndUpList dynamicTwoList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTwoList == null) {
        break missingId;
      }

      id = ViewIds.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      id = ViewIds.video_play;
      FrameLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      return new ActivityFeedV2Binding((FrameLayout) rootView, contentLayout, dynamicTwoList,
          uniteCoverLayout, videoPlay);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
