/*
 * Holds typed references to the activity_feed_v2 layout: a FrameLayout root with a list, a cover
 * layout and a video container beneath it. inflate feeds the inflated root to bind. bind uses the
 * root itself as contentLayout and looks up the other three by id, throwing if any one is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.continuous.widget.FeedAndUpList;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivityFeedV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot().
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
    View root = inflater.inflate(R.layout.activity_feed_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes first, so a root that is not a FrameLayout fails with ClassCastException
    // before any id is searched.
    missingId: {
      FrameLayout contentLayout = (FrameLayout) rootView;

      // Ids are checked in the order dynamicTwoList, unite_cover_layout, video_play. The first
      // null leaves the block with id still set to that id, so a missing video_play yields a
      // message naming video_play.
      id = R.id.dynamicTwoList;
      FeedAndUpList dynamicTwoList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTwoList == null) {
        break missingId;
      }

      id = R.id.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      id = R.id.video_play;
      FrameLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      return new ActivityFeedV2Binding((FrameLayout) rootView, contentLayout, dynamicTwoList,
          uniteCoverLayout, videoPlay);
    }
    // Reached only through a break, so id here is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
