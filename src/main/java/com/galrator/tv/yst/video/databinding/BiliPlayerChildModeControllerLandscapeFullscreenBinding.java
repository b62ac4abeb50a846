/*
 * Binds the child mode controller landscape fullscreen layout, which exposes no child views, only
 * its FrameLayout root. inflate creates the tree, and bind wraps it after a null check.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

public final class BiliPlayerChildModeControllerLandscapeFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BiliPlayerChildModeControllerLandscapeFullscreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerChildModeControllerLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerChildModeControllerLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the root. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(LayoutRes10.bili_player_child_mode_controller_landscape_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerChildModeControllerLandscapeFullscreenBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation. A null root fails here
    // with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BiliPlayerChildModeControllerLandscapeFullscreenBinding((FrameLayout) rootView);
  }
}
