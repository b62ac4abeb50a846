/*
 * Binds the view_viprenew_card_item layout, a FrameLayout root with two required image children.
 * Both inflate overloads route through bind, which finds cover and then cover_bg by ID and throws
 * NullPointerException naming the first one missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class ViewViprenewCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as BiliImageView, while coverBg is a plain ImageView; each lookup's target type must
   * match the XML class.
   */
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
    // Inflated with attachToParent false so the call returns the card root; addView then attaches
    // it when requested.
    View root = inflater.inflate(R.layout.view_viprenew_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViprenewCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cover is checked first, so if both views are missing the message names cover.
      id = R.id.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      ImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      return new ViewViprenewCardItemBinding((FrameLayout) rootView, cover, coverBg);
    }
    // id is whichever lookup failed, cover or cover_bg, and getResourceName turns it into the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
