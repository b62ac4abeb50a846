/*
 * Wraps a layout whose root is a single ProgressBar with no children bound; inflate creates it
 * unattached, optionally adds it to the parent, and bind checks it for null and casts it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

public final class PlayerUniteBottomPrograssbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private PlayerUniteBottomPrograssbarBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteBottomPrograssbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteBottomPrograssbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.player_unite_bottom_prograssbar, parent, false);
    // Only reached with a non-null parent if attachToParent is true; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteBottomPrograssbarBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView"; a root other than a ProgressBar fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayerUniteBottomPrograssbarBinding((ProgressBar) rootView);
  }
}
