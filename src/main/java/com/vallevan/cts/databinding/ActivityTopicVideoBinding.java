/*
 * Gives typed access to the topic-video screen's views: a cover image, a Lottie play animation,
 * several frames and a list. inflate loads the layout without attaching it and then calls bind.
 * bind looks up six children in declaration order and stops at the first one that is absent,
 * reporting its resource name in a NullPointerException. The top-level view also serves as the
 * loading container, so the layout's root has to be a FrameLayout for both the rootView and
 * loadingViewContent casts to succeed.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class ActivityTopicVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final LottieAnimationView ctsLvPlay;

  @NonNull
  public final FrameLayout ctsVFrame;

  /**
   * Same reference as rootView; bind never searches for a separate loading view.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final FrameLayout topicVideoLayout;

  @NonNull
  public final FrameLayout videoPlay;

  private ActivityTopicVideoBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView cover, @NonNull LottieAnimationView ctsLvPlay,
      @NonNull FrameLayout ctsVFrame, @NonNull FrameLayout loadingViewContent,
      @NonNull TvRecyclerView recyclerView, @NonNull FrameLayout topicVideoLayout,
      @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.cover = cover;
    this.ctsLvPlay = ctsLvPlay;
    this.ctsVFrame = ctsVFrame;
    this.loadingViewContent = loadingViewContent;
    this.recyclerView = recyclerView;
    this.topicVideoLayout = topicVideoLayout;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the failing id, and only
    // full success returns from inside it.
    missingId: {
      id = ViewIds.cover;
      SimpleDraweeView cover = (SimpleDraweeView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.cts_lv_play;
      LottieAnimationView ctsLvPlay = (LottieAnimationView) rootView.findViewById(id);
      if (ctsLvPlay == null) {
        break missingId;
      }

      id = ViewIds.cts_v_frame;
      FrameLayout ctsVFrame = (FrameLayout) rootView.findViewById(id);
      if (ctsVFrame == null) {
        break missingId;
      }

      // Has no null check because it reuses the root argument rather than searching for a view. A
      // wrong root type surfaces as ClassCastException rather than as the missing-view message.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = ViewIds.recycler_view;
      TvRecyclerView recyclerView = (TvRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.topic_video_layout;
      FrameLayout topicVideoLayout = (FrameLayout) rootView.findViewById(id);
      if (topicVideoLayout == null) {
        break missingId;
      }

      id = ViewIds.video_play;
      FrameLayout videoPlay = (FrameLayout) rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      return new ActivityTopicVideoBinding((FrameLayout) rootView, cover, ctsLvPlay, ctsVFrame,
          loadingViewContent, recyclerView, topicVideoLayout, videoPlay);
    }
    // Uses the id left by the last assignment. For example, if cover and cts_lv_play were found
    // but the frame was not, the message names cts_v_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_topic_video, parent, false);
    // Attaching is done here rather than by the inflater, so passing true with a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
