/*
 * Wraps the landscape fullscreen controller layout around its FrameLayout root and exposes no
 * child views. Inflating with or without a parent goes through bind, which stores the root that
 * getRoot later returns.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class BiliPlayerNewControllerLandscapeFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BiliPlayerNewControllerLandscapeFullscreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerNewControllerLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerNewControllerLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached, so the result is
    // the root. Attaching happens only on the next line and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bili_player_new_controller_landscape_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerNewControllerLandscapeFullscreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast.
    return new BiliPlayerNewControllerLandscapeFullscreenBinding((FrameLayout) rootView);
  }
}
