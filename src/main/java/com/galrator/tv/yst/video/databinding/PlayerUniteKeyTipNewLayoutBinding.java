/*
 * Binds the single required bg_area image view of the player_unite_key_tip_new_layout layout,
 * whose root is a FrameLayout. The inflate overloads load that layout and then call bind, and bind
 * refuses to build a binding unless bgArea is found under the root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class PlayerUniteKeyTipNewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgArea;

  private PlayerUniteKeyTipNewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgArea) {
    this.rootView = rootView;
    this.bgArea = bgArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteKeyTipNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteKeyTipNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, and attaching is done by the explicit addView
    // below. For that reason, attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.player_unite_key_tip_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteKeyTipNewLayoutBinding bind(@NonNull View rootView) {
    int id = ViewIds.bg_area;
    BiliImageView bgArea = ViewBindings.findChildViewById(rootView, id);
    // When the view is absent, the message carries the id's resource name rather than its raw
    // integer.
    if (bgArea == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new PlayerUniteKeyTipNewLayoutBinding((FrameLayout) rootView, bgArea);
  }
}
