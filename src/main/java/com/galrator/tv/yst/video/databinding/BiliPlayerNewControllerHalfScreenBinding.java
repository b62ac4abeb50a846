/*
 * Wraps the half-screen controller layout, whose root is a RelativeLayout and whose children are
 * not exposed. Both inflate overloads end in bind, and getRoot returns the root that bind stored.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class BiliPlayerNewControllerHalfScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BiliPlayerNewControllerHalfScreenBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerNewControllerHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerNewControllerHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that fit it, while attachToRoot stays false so
    // that inflate returns the root itself rather than the parent.
    View root = inflater.inflate(LayoutIds.bili_player_new_controller_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerNewControllerHalfScreenBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this check is what rejects a null root, naming
    // it in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BiliPlayerNewControllerHalfScreenBinding((RelativeLayout) rootView);
  }
}
