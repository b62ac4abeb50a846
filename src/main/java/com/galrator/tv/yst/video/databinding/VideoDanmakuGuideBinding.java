/*
 * Binds the video_danmaku_guide resource, a FrameLayout root with one TextView and one ImageView,
 * to typed fields. inflate builds the layout and passes it to bind. bind looks up the text first
 * and the arrow second, and throws a NullPointerException naming the first one missing.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class VideoDanmakuGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDanmakuGuide;

  @NonNull
  public final ImageView videoIvArrow;

  private VideoDanmakuGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDanmakuGuide,
      @NonNull ImageView videoIvArrow) {
    this.rootView = rootView;
    this.tvDanmakuGuide = tvDanmakuGuide;
    this.videoIvArrow = videoIvArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDanmakuGuideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the ID of the first missing view.
    int id;
    // If tv_danmaku_guide is found but video_iv_arrow is not, the break leaves id as
    // IdRes9.video_iv_arrow and the message names that resource.
    missingId: {
      id = IdRes9.tv_danmaku_guide;
      TextView tvDanmakuGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuGuide == null) {
        break missingId;
      }

      id = IdRes9.video_iv_arrow;
      ImageView videoIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoIvArrow == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-FrameLayout root throws
      // ClassCastException here.
      return new VideoDanmakuGuideBinding((FrameLayout) rootView, tvDanmakuGuide, videoIvArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoDanmakuGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDanmakuGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters because attachToParent is held false. Attaching
    // follows on request and then requires a non-null parent.
    View root = inflater.inflate(LayoutRes10.video_danmaku_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
