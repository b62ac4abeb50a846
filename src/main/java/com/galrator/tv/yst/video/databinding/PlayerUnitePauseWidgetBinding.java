/*
 * Wraps the player_unite_pause_widget layout, whose FrameLayout root is the only view bound, so
 * bind needs no child lookups and cannot fail for a missing id.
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

public final class PlayerUnitePauseWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlayerUnitePauseWidgetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUnitePauseWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUnitePauseWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.player_unite_pause_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUnitePauseWidgetBinding bind(@NonNull View rootView) {
    // The explicit check keeps the @NonNull contract when a caller passes null anyway, failing
    // with a message that names the argument before the cast below runs; a root that is not a
    // FrameLayout throws ClassCastException at that cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayerUnitePauseWidgetBinding((FrameLayout) rootView);
  }
}
