/*
 * Binds the player logo layout: a RelativeLayout root with two BiliImageView children found by id.
 * Inflation delegates to bind, which resolves both children before building the binding. The
 * constructor is private and reached only after both lookups succeed, so every instance holds
 * non-null views; otherwise none is created.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class BiliPlayerNewPlayerLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BiliImageView logoImgForAbsolute;

  @NonNull
  public final BiliImageView logoImgForPercent;

  private BiliPlayerNewPlayerLogoBinding(@NonNull RelativeLayout rootView,
      @NonNull BiliImageView logoImgForAbsolute, @NonNull BiliImageView logoImgForPercent) {
    this.rootView = rootView;
    this.logoImgForAbsolute = logoImgForAbsolute;
    this.logoImgForPercent = logoImgForPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerNewPlayerLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerNewPlayerLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that inflate returns the root rather than the
    // parent. It requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.bili_player_new_player_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerNewPlayerLogoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the child that was
    // not found. Success returns from inside the block and skips the throw.
    missingId: {
      id = ViewIds.logo_img_for_absolute;
      BiliImageView logoImgForAbsolute = ViewBindings.findChildViewById(rootView, id);
      if (logoImgForAbsolute == null) {
        break missingId;
      }

      id = ViewIds.logo_img_for_percent;
      BiliImageView logoImgForPercent = ViewBindings.findChildViewById(rootView, id);
      if (logoImgForPercent == null) {
        break missingId;
      }

      return new BiliPlayerNewPlayerLogoBinding((RelativeLayout) rootView, logoImgForAbsolute,
          logoImgForPercent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
