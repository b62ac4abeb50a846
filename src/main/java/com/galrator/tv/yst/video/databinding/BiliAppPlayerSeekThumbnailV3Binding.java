/*
 * Binds the seek thumbnail v3 layout: a LinearLayout holding a time label, a preview frame, a
 * rounded thumbnail image and a tip text. inflate hands the new tree to bind. bind resolves the
 * four children in order and either builds the binding or throws with the resource name of the
 * first one missing.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.video.widget.function.seek.RoundImageView;

public final class BiliAppPlayerSeekThumbnailV3Binding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root type makes it throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView focusTime;

  @NonNull
  public final FrameLayout llPreviewLayout;

  @NonNull
  public final RoundImageView thumnailFocus;

  @NonNull
  public final TextView tvSeekTip;

  private BiliAppPlayerSeekThumbnailV3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView focusTime, @NonNull FrameLayout llPreviewLayout,
      @NonNull RoundImageView thumnailFocus, @NonNull TextView tvSeekTip) {
    this.rootView = rootView;
    this.focusTime = focusTime;
    this.llPreviewLayout = llPreviewLayout;
    this.thumnailFocus = thumnailFocus;
    this.tvSeekTip = tvSeekTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliAppPlayerSeekThumbnailV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliAppPlayerSeekThumbnailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root is what comes back. When attachToParent is true the root is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes10.bili_app_player_seek_thumbnail_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliAppPlayerSeekThumbnailV3Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks run in the order focusTime, ll_preview_layout, thumnail_focus, tv_seek_tip. With the
    // first two present and the last two missing, id holds thumnail_focus at the break, and that
    // is the name reported.
    missingId: {
      id = IdRes9.focusTime;
      TextView focusTime = ViewBindings.findChildViewById(rootView, id);
      if (focusTime == null) {
        break missingId;
      }

      id = IdRes9.ll_preview_layout;
      FrameLayout llPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewLayout == null) {
        break missingId;
      }

      id = IdRes9.thumnail_focus;
      RoundImageView thumnailFocus = ViewBindings.findChildViewById(rootView, id);
      if (thumnailFocus == null) {
        break missingId;
      }

      id = IdRes9.tv_seek_tip;
      TextView tvSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTip == null) {
        break missingId;
      }

      return new BiliAppPlayerSeekThumbnailV3Binding((LinearLayout) rootView, focusTime,
          llPreviewLayout, thumnailFocus, tvSeekTip);
    }
    // Only the break path reaches here, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
