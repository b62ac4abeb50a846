/*
 * Binds the item_vip_buy_extra layout, whose FrameLayout root holds one cover image. bind casts
 * the root once, stores it both as the root and as flBg, and looks up only the cover image by ID.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class ItemVipBuyExtraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the cast at the start of bind.
   */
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
    View root = inflater.inflate(R.layout.item_vip_buy_extra, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to FrameLayout before any lookup, so a root of another type fails with
   * ClassCastException ahead of any missing-ID error. iv_cover is then the only ID checked.
   */
  @NonNull
  public static ItemVipBuyExtraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout flBg = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_cover;
      BiliImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      return new ItemVipBuyExtraBinding((FrameLayout) rootView, flBg, ivCover);
    }
    // Only iv_cover can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
