/*
 * Binds the player_unite_top_common_all_video layout, a LinearLayout holding two ImageViews and a
 * TextView, into final fields. The three-argument inflate is the one inflate path into bind. bind
 * finds iv_all_video_arrow, iv_all_video_icon and tvAllVideo among the root's children and reuses
 * the root as llAllVideo.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class PlayerUniteTopCommonAllVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllVideoArrow;

  @NonNull
  public final ImageView ivAllVideoIcon;

  @NonNull
  public final LinearLayout llAllVideo;

  @NonNull
  public final TextView tvAllVideo;

  private PlayerUniteTopCommonAllVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAllVideoArrow, @NonNull ImageView ivAllVideoIcon,
      @NonNull LinearLayout llAllVideo, @NonNull TextView tvAllVideo) {
    this.rootView = rootView;
    this.ivAllVideoArrow = ivAllVideoArrow;
    this.ivAllVideoIcon = ivAllVideoIcon;
    this.llAllVideo = llAllVideo;
    this.tvAllVideo = tvAllVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteTopCommonAllVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteTopCommonAllVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent set to true adds the root to parent in
    // the next step, and parent must then be non-null.
    View root = inflater.inflate(LayoutRes10.player_unite_top_common_all_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteTopCommonAllVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes9.iv_all_video_arrow;
      ImageView ivAllVideoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAllVideoArrow == null) {
        break missingId;
      }

      id = IdRes9.iv_all_video_icon;
      ImageView ivAllVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAllVideoIcon == null) {
        break missingId;
      }

      // llAllVideo is the root under a cast, not a lookup, so rootView must be a LinearLayout and
      // llAllVideo is the same object getRoot returns for every instance.
      LinearLayout llAllVideo = (LinearLayout) rootView;

      id = IdRes9.tvAllVideo;
      TextView tvAllVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllVideo == null) {
        break missingId;
      }

      return new PlayerUniteTopCommonAllVideoBinding((LinearLayout) rootView, ivAllVideoArrow,
          ivAllVideoIcon, llAllVideo, tvAllVideo);
    }
    // id names the first missing child in lookup order, for example iv_all_video_icon when the
    // arrow is present but the icon is not; getResourceName turns it into the text of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
