/*
 * Binds the item_vip_buy_ogv layout: a FrameLayout root with a BiliImageView under iv_cover and a
 * TextView under tv_title. Unlike the item_vip_buy_extra binding, the root is not exposed as a
 * named field, only through getRoot. bind checks both children in order and throws on the first
 * missing one.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemVipBuyOgvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private ItemVipBuyOgvBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView ivCover,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBuyOgvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBuyOgvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.item_vip_buy_ogv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBuyOgvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_cover is the same ID constant used by the item_vip_buy_extra binding; each lookup
      // searches only this root's subtree, so the two layouts do not interfere.
      id = ViewIds2.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds2.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVipBuyOgvBinding((FrameLayout) rootView, ivCover, tvTitle);
    }
    // If only tv_title is missing, id still holds tv_title here, so the message names it rather
    // than iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
