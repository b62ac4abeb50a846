/*
 * Binds a layout whose root is a single ImageView with no child views, so bind only checks for
 * null and casts the root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.Layouts;

public final class PlayerSetItemsTipBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PlayerSetItemsTipBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSetItemsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSetItemsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the ImageView itself, not parent, reaches bind.
    View root = inflater.inflate(Layouts.player_set_items_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSetItemsTipBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only input rejected here. A root that is not an
    // ImageView fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayerSetItemsTipBinding((ImageView) rootView);
  }
}
