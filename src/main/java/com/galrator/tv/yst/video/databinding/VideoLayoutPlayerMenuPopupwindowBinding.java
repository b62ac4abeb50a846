/*
 * Binds the menu popup layout, a FrameLayout holding an arrow image and a tip text, to typed
 * fields. inflate builds the tree from the layout resource and passes it to bind. bind resolves
 * both children by id or throws, so a returned binding always holds both views.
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

public final class VideoLayoutPlayerMenuPopupwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoIvArrow;

  @NonNull
  public final TextView videoTvTip;

  private VideoLayoutPlayerMenuPopupwindowBinding(@NonNull FrameLayout rootView,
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
  public static VideoLayoutPlayerMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutPlayerMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater with attachToRoot false gives the root layout params for
    // parent without attaching it. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.video_layout_player_menu_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutPlayerMenuPopupwindowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The arrow is looked up before the tip, so if both are missing the error names the arrow.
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

      // The root must be a FrameLayout or this cast throws, even though both children were found.
      return new VideoLayoutPlayerMenuPopupwindowBinding((FrameLayout) rootView, videoIvArrow,
          videoTvTip);
    }
    // Converts the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
