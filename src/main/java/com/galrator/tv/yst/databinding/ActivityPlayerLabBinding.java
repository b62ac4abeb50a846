/*
 * Binds the activity_player_lab layout, whose single referenced view, playerLabContainer, is the
 * FrameLayout root itself. inflate inflates the root and optionally attaches it, then bind
 * null-checks and casts it. No ids are searched, so binding fails only on a null root or one that
 * is not a FrameLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityPlayerLabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerLabContainer;

  private ActivityPlayerLabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playerLabContainer) {
    this.rootView = rootView;
    this.playerLabContainer = playerLabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerLabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from the XML and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerLabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as rootView, stored twice so that the field and getRoot() agree.
    FrameLayout playerLabContainer = (FrameLayout) rootView;

    return new ActivityPlayerLabBinding((FrameLayout) rootView, playerLabContainer);
  }
}
