/*
 * Wraps the unite landscape fullscreen layout by its FrameLayout root and looks up no child views.
 * Callers inflate through either overload, both of which reach bind, or call bind directly on a
 * view they inflated themselves.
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

public final class BiliPlayerUniteLandscapeFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BiliPlayerUniteLandscapeFullscreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerUniteLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerUniteLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the root, not the parent, is returned. The
    // manual addView that follows needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bili_player_unite_landscape_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerUniteLandscapeFullscreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Anything but a FrameLayout root fails here with ClassCastException.
    return new BiliPlayerUniteLandscapeFullscreenBinding((FrameLayout) rootView);
  }
}
