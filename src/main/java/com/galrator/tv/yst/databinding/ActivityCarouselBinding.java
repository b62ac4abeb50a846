/*
 * Binds the carousel screen: a background image, a channel selector, a video container and an
 * included controller layout that gets its own nested binding. bind looks up each child in order.
 * For the controller, it finds the include's root view and passes it to
 * LayoutCarouselControllerBinding.bind, so a failure inside that layout surfaces from the nested
 * call rather than from this one. contentLayout aliases the root.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.ChannelSelectorView;
import com.vallevan.lib.databinding.LayoutCarouselControllerBinding;

public final class ActivityCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bgCover;

  /**
   * A nested binding rather than a view, so callers reach the controller's children through its
   * fields; its root is the view found under center_controller.
   */
  @NonNull
  public final LayoutCarouselControllerBinding centerController;

  @NonNull
  public final ChannelSelectorView channelSelectorView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout videoPlay;

  private ActivityCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bgCover,
      @NonNull LayoutCarouselControllerBinding centerController,
      @NonNull ChannelSelectorView channelSelectorView, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.centerController = centerController;
    this.channelSelectorView = channelSelectorView;
    this.contentLayout = contentLayout;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_cover;
      SimpleDraweeView bgCover = rootView.findViewById(id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.center_controller;
      // Kept as a plain View because only the nested binding's bind consumes it.
      View centerController = rootView.findViewById(id);
      if (centerController == null) {
        break missingId;
      }
      // Runs the nested binding's own checks right away; any exception it throws propagates out of
      // this bind unchanged, because only null lookups here lead to the missing-ID message.
      LayoutCarouselControllerBinding binding_centerController = LayoutCarouselControllerBinding.bind(centerController);

      id = R.id.channel_selector_view;
      ChannelSelectorView channelSelectorView = rootView.findViewById(id);
      if (channelSelectorView == null) {
        break missingId;
      }

      // The root itself, not a child; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.video_play;
      FrameLayout videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      return new ActivityCarouselBinding((FrameLayout) rootView, bgCover,
          binding_centerController, channelSelectorView, contentLayout, videoPlay);
    }
    // id holds the last ID tried, e.g. video_play if every earlier lookup succeeded but that one
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
