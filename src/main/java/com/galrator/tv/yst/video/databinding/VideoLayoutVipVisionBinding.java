/*
 * Binds the video_layout_vip_vision layout: a FrameLayout root with two SVGAImageView children,
 * siv_bg and siv_quality. inflate creates the tree and hands it to bind. bind looks up both
 * children by ID in that order and builds the binding only when both exist; otherwise it throws a
 * NullPointerException with the missing ID's resource name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.zennelia.svgaplayer.SVGAImageView;

public final class VideoLayoutVipVisionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView sivBg;

  @NonNull
  public final SVGAImageView sivQuality;

  private VideoLayoutVipVisionBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView sivBg,
      @NonNull SVGAImageView sivQuality) {
    this.rootView = rootView;
    this.sivBg = sivBg;
    this.sivQuality = sivQuality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutVipVisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutVipVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params; attaching is done
    // separately below.
    View root = inflater.inflate(LayoutRes10.video_layout_vip_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutVipVisionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // If siv_bg is missing, the search stops here, so siv_quality is never checked. Only siv_bg
      // is reported, even when both are absent.
      id = IdRes9.siv_bg;
      SVGAImageView sivBg = ViewBindings.findChildViewById(rootView, id);
      if (sivBg == null) {
        break missingId;
      }

      id = IdRes9.siv_quality;
      SVGAImageView sivQuality = ViewBindings.findChildViewById(rootView, id);
      if (sivQuality == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only check on the root's type; any other type throws
      // ClassCastException.
      return new VideoLayoutVipVisionBinding((FrameLayout) rootView, sivBg, sivQuality);
    }
    // id holds whichever lookup failed, and it is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
