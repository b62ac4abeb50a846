/*
 * Binds the item_vip_buy_extra layout, whose FrameLayout root doubles as flBg and must contain a
 * BiliImageView with ID iv_cover. Inflating and binding follow the same path as the other
 * bindings: inflate, optionally attach, then bind, which throws if iv_cover is absent.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemVipBuyExtraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final BiliImageView ivCover;

  private ItemVipBuyExtraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull BiliImageView ivCover) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBuyExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBuyExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.item_vip_buy_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBuyExtraBinding bind(@NonNull View rootView) {
    // flBg is the root view itself, taken by cast because findChildViewById looks only at views
    // beneath the root; this cast runs before any lookup, so a root that is not a FrameLayout
    // fails before iv_cover is checked.
    FrameLayout flBg = (FrameLayout) rootView;

    int id;
    missingId: {
      id = ViewIds2.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // rootView and flBg are passed the same object.
      return new ItemVipBuyExtraBinding((FrameLayout) rootView, flBg, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
