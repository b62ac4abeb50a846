/*
 * Binds the decoupling landscape fullscreen layout and wraps only its FrameLayout root, since no
 * child views are exposed. Both inflate overloads end in bind.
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

public final class BiliPlayerDecouplingLandscapeFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BiliPlayerDecouplingLandscapeFullscreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerDecouplingLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerDecouplingLandscapeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflated root is returned. The manual attach when attachToParent
    // is true needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.bili_player_decoupling_landscape_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerDecouplingLandscapeFullscreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException; a null root was
    // already rejected just above.
    return new BiliPlayerDecouplingLandscapeFullscreenBinding((FrameLayout) rootView);
  }
}
