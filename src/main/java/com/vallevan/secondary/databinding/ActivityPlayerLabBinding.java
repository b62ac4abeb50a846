/*
 * Wraps the player lab layout, whose FrameLayout root doubles as playerLabContainer; bind performs
 * no id lookups, only a null check and a cast.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes6;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below does any attaching.
    View root = inflater.inflate(LayoutRes6.activity_player_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerLabBinding bind(@NonNull View rootView) {
    // Casting null never fails, so this explicit check is what keeps a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and getRoot() return the same FrameLayout; a root of another type throws
    // ClassCastException here.
    FrameLayout playerLabContainer = (FrameLayout) rootView;

    return new ActivityPlayerLabBinding((FrameLayout) rootView, playerLabContainer);
  }
}
