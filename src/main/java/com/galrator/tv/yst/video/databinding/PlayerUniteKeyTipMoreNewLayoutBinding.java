/*
 * Binds the one required image view bg_area inside the FrameLayout-rooted
 * player_unite_key_tip_more_new_layout layout. inflate loads the layout and defers to bind, which
 * throws when the view is absent, so a returned binding always has a non-null bgArea.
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

public final class PlayerUniteKeyTipMoreNewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgArea;

  private PlayerUniteKeyTipMoreNewLayoutBinding(@NonNull FrameLayout rootView,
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
  public static PlayerUniteKeyTipMoreNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteKeyTipMoreNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only sizes the root, because attach is forced false. Adding happens
    // separately, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.player_unite_key_tip_more_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteKeyTipMoreNewLayoutBinding bind(@NonNull View rootView) {
    int id = ViewIds.bg_area;
    BiliImageView bgArea = ViewBindings.findChildViewById(rootView, id);
    // The exception message gets the resource name of the id through getResourceName.
    if (bgArea == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new PlayerUniteKeyTipMoreNewLayoutBinding((FrameLayout) rootView, bgArea);
  }
}
