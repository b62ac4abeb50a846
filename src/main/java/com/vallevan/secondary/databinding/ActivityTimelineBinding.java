/*
 * Binds the timeline screen layout to typed fields, including a SimpleDraweeView for the cover
 * along with TvTextView and TvRecyclerView widgets. inflate builds the layout from its resource
 * and passes the root to bind. bind looks up each required child by id in declaration order and
 * casts the root to FrameLayout. It then either builds the unchangeable binding or throws a
 * NullPointerException naming the first missing id. The root is stored twice, as rootView and as
 * loadingViewContent.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding keeps pointing at the views of the root it was built from.
 */
public final class ActivityTimelineBinding implements ViewBinding {
  /**
   * Same object as loadingViewContent: bind casts the view it is given to FrameLayout and passes
   * it for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout authSpaceLayout;

  @NonNull
  public final TextView bangumiFollow;

  @NonNull
  public final ImageView bangumiFollowImg;

  /**
   * Declared as SimpleDraweeView, so the view found under the cover id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final TextView currentPlaying;

  @NonNull
  public final LinearLayout currentTips;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TvTextView subTitleLeft;

  @NonNull
  public final TvTextView title;

  @NonNull
  public final TextView updateTips;

  @NonNull
  public final FrameLayout videoPlay;

  private ActivityTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout authSpaceLayout, @NonNull TextView bangumiFollow,
      @NonNull ImageView bangumiFollowImg, @NonNull SimpleDraweeView cover,
      @NonNull TextView currentPlaying, @NonNull LinearLayout currentTips,
      @NonNull LinearLayout favoriteLayout, @NonNull FrameLayout loadingViewContent,
      @NonNull TvRecyclerView recyclerView, @NonNull TvTextView subTitleLeft,
      @NonNull TvTextView title, @NonNull TextView updateTips, @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.authSpaceLayout = authSpaceLayout;
    this.bangumiFollow = bangumiFollow;
    this.bangumiFollowImg = bangumiFollowImg;
    this.cover = cover;
    this.currentPlaying = currentPlaying;
    this.currentTips = currentTips;
    this.favoriteLayout = favoriteLayout;
    this.loadingViewContent = loadingViewContent;
    this.recyclerView = recyclerView;
    this.subTitleLeft = subTitleLeft;
    this.title = title;
    this.updateTips = updateTips;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and the inflater has no container to derive layout
   * params from.
   */
  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build layout params from
    // parent, yet still return the layout's own root to bind.
    View root = inflater.inflate(Layouts.activity_timeline, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimelineBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path below. id was set just before each lookup,
    // so it names the view not found.
    missingId: {
      id = Ids.auth_space_layout;
      // findChildViewById returns null when no view under rootView carries this id.
      ConstraintLayout authSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (authSpaceLayout == null) {
        break missingId;
      }
      id = Ids.bangumi_follow;
      TextView bangumiFollow = ViewBindings.findChildViewById(rootView, id);
      if (bangumiFollow == null) {
        break missingId;
      }
      id = Ids.bangumi_follow_img;
      ImageView bangumiFollowImg = ViewBindings.findChildViewById(rootView, id);
      if (bangumiFollowImg == null) {
        break missingId;
      }
      id = Ids.cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      id = Ids.current_playing;
      TextView currentPlaying = ViewBindings.findChildViewById(rootView, id);
      if (currentPlaying == null) {
        break missingId;
      }
      id = Ids.current_tips;
      LinearLayout currentTips = ViewBindings.findChildViewById(rootView, id);
      if (currentTips == null) {
        break missingId;
      }
      id = Ids.favorite_layout;
      LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }
      // The root view itself serves as the loading view content.
      FrameLayout loadingViewContent = (FrameLayout) rootView;
      id = Ids.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = Ids.sub_title_left;
      TvTextView subTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLeft == null) {
        break missingId;
      }
      id = Ids.title;
      TvTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = Ids.update_tips;
      TextView updateTips = ViewBindings.findChildViewById(rootView, id);
      if (updateTips == null) {
        break missingId;
      }
      id = Ids.video_play;
      FrameLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // loadingViewContent fills both the root and the loadingViewContent field, and the remaining
      // views follow field order.
      return new ActivityTimelineBinding(loadingViewContent, authSpaceLayout, bangumiFollow,
          bangumiFollowImg, cover, currentPlaying, currentTips, favoriteLayout, loadingViewContent,
          recyclerView, subTitleLeft, title, updateTips, videoPlay);
    }
    // Converts the failing id to its resource name. If the id has no name,
    // Resources.NotFoundException is thrown instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
