/*
 * Wraps the projection controller's landscape fullscreen layout, keeping only its FrameLayout root
 * since no children are bound. Both inflate overloads hand the inflated view to bind, and getRoot
 * returns it unchanged.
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

public final class BiliPlayerProjectionControllerLandscapeFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BiliPlayerProjectionControllerLandscapeFullscreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerProjectionControllerLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerProjectionControllerLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params during inflation. Leaving attachToRoot false keeps the
    // returned view as the root, which is added to parent below only on request.
    View root = inflater.inflate(LayoutIds.bili_player_projection_controller_landscape_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerProjectionControllerLandscapeFullscreenBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check is what stops a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BiliPlayerProjectionControllerLandscapeFullscreenBinding((FrameLayout) rootView);
  }
}
