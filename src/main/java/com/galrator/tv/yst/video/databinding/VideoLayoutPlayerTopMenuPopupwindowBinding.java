/*
 * Binds the top menu popup layout, a FrameLayout with an arrow image and a tip text, to typed
 * fields. inflate creates the view tree and delegates to bind. bind finds both children by id and
 * throws if either is absent, so every returned binding carries non-null views.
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

import app.core.LayoutIds;
import app.core.ViewIds;

public final class VideoLayoutPlayerTopMenuPopupwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoIvArrow;

  @NonNull
  public final TextView videoTvTip;

  private VideoLayoutPlayerTopMenuPopupwindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoIvArrow, @NonNull TextView videoTvTip) {
    this.rootView = rootView;
    this.videoIvArrow = videoIvArrow;
    this.videoTvTip = videoTvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutPlayerTopMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds getRoot to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutPlayerTopMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while attaching stays under attachToParent. That flag requires a non-null parent when true.
    View root = inflater.inflate(LayoutIds.video_layout_player_top_menu_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutPlayerTopMenuPopupwindowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups go arrow first, then tip text. Only the first missing one is reported, because the
    // block exits at the first gap.
    missingId: {
      id = ViewIds.video_iv_arrow;
      ImageView videoIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoIvArrow == null) {
        break missingId;
      }

      id = ViewIds.video_tv_tip;
      TextView videoTvTip = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a FrameLayout.
      return new VideoLayoutPlayerTopMenuPopupwindowBinding((FrameLayout) rootView, videoIvArrow,
          videoTvTip);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
