/*
 * Binds the view_viprenew_card_item layout, a FrameLayout root holding two image views, cover and
 * coverBg. Both inflate methods end in bind, which looks up cover first, then coverBg, and throws
 * with the resource name of the first view it cannot find.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ViewViprenewCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView cover;

  @NonNull
  public final ImageView coverBg;

  private ViewViprenewCardItemBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView cover,
      @NonNull ImageView coverBg) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverBg = coverBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewViprenewCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewViprenewCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind receives the layout root. When attachToParent is
    // true the parent must be non-null, because it is added to by hand.
    View root = inflater.inflate(LayoutIds2.view_viprenew_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViprenewCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order only affects the error message: if both views are absent, id still holds
    // cover's id when the block is left, so only cover is named.
    missingId: {
      id = ViewIds2.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds2.cover_bg;
      ImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if rootView came from a layout whose root
      // is another type.
      return new ViewViprenewCardItemBinding((FrameLayout) rootView, cover, coverBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
