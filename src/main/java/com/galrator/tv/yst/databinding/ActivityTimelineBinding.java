/*
 * Wraps the views of the activity_timeline layout in one object whose public fields point at each
 * view, so callers reach them without doing their own lookups. A caller gets an instance either
 * from inflate, which builds the layout and hands its root to bind, or from bind on a view tree
 * that already exists. bind checks each required id in turn and throws on the first one it cannot
 * find, so a finished instance never holds a null view. The root FrameLayout also serves as
 * loadingViewContent, so those two fields refer to the same view.
 */
package com.galrator.tv.yst.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

/**
 * The instance does not change after construction: the private constructor sets every field once,
 * and it is reached only through bind.
 */
public final class ActivityTimelineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as loadingViewContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout authSpaceLayout;

  @NonNull
  public final TextView bangumiFollow;

  @NonNull
  public final ImageView bangumiFollowImg;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final TextView currentPlaying;

  @NonNull
  public final LinearLayout currentTips;

  @NonNull
  public final LinearLayout favoriteLayout;

  /**
   * This view is not looked up by id: bind assigns the root view itself, so it holds the same
   * object as rootView.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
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

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root is built without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done
    // separately below, because inflate with attach set to true would return the parent instead of
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_timeline, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimelineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call. Because
    // the block's last statement returns, the code after the block runs only after a break.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. For example, if bangumi_follow is absent, id equals R.id.bangumi_follow when the
      // message is built.
      id = R.id.auth_space_layout;
      ConstraintLayout authSpaceLayout = rootView.findViewById(id);
      if (authSpaceLayout == null) {
        break missingId;
      }

      id = R.id.bangumi_follow;
      TextView bangumiFollow = rootView.findViewById(id);
      if (bangumiFollow == null) {
        break missingId;
      }

      id = R.id.bangumi_follow_img;
      ImageView bangumiFollowImg = rootView.findViewById(id);
      if (bangumiFollowImg == null) {
        break missingId;
      }

      id = R.id.cover;
      SimpleDraweeView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.current_playing;
      TextView currentPlaying = rootView.findViewById(id);
      if (currentPlaying == null) {
        break missingId;
      }

      id = R.id.current_tips;
      LinearLayout currentTips = rootView.findViewById(id);
      if (currentTips == null) {
        break missingId;
      }

      id = R.id.favorite_layout;
      LinearLayout favoriteLayout = rootView.findViewById(id);
      if (favoriteLayout == null) {
        break missingId;
      }

      // The root view itself is used here instead of a lookup. The cast throws ClassCastException
      // if rootView is not a FrameLayout, and it does so before any later id is checked.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sub_title_left;
      TvTextView subTitleLeft = rootView.findViewById(id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TvTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_tips;
      TextView updateTips = rootView.findViewById(id);
      if (updateTips == null) {
        break missingId;
      }

      id = R.id.video_play;
      FrameLayout videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityTimelineBinding((FrameLayout) rootView, authSpaceLayout, bangumiFollow,
          bangumiFollowImg, cover, currentPlaying, currentTips, favoriteLayout, loadingViewContent,
          recyclerView, subTitleLeft, title, updateTips, videoPlay);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
