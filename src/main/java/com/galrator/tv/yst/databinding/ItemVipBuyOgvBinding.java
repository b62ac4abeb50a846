/*
 * Binds the item_vip_buy_ogv layout and exposes its cover image and title text through final
 * fields. inflate hands the root to bind, which searches it for both IDs. The binding is built
 * only when both views exist.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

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
    // With a null parent, the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBuyOgvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_buy_ogv, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true ends in NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBuyOgvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_cover is tried before tv_title, so if both are missing the exception names iv_cover.
    missingId: {
      id = R.id.iv_cover;
      BiliImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a FrameLayout.
      return new ItemVipBuyOgvBinding((FrameLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
