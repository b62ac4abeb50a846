/*
 * Wraps a layout whose root is itself an AdPlayerControlWidget and has no child references.
 * inflate inflates the layout, attaches it if asked, and passes the root to bind. bind casts the
 * root into the binding, and getRoot returns it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.video.unite.decoupling.AdPlayerControlWidget;

public final class VideoUrlAdLandscapeFullscreenBinding implements ViewBinding {
  @NonNull
  private final AdPlayerControlWidget rootView;

  private VideoUrlAdLandscapeFullscreenBinding(@NonNull AdPlayerControlWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdPlayerControlWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUrlAdLandscapeFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUrlAdLandscapeFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens explicitly below, and only when
    // requested.
    View root = inflater.inflate(LayoutRes10.video_url_ad_landscape_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUrlAdLandscapeFullscreenBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AdPlayerControlWidget.
    return new VideoUrlAdLandscapeFullscreenBinding((AdPlayerControlWidget) rootView);
  }
}
