/*
 * Inflates the tab_viewstub_vip_image_view layout, a ConstraintLayout holding two required
 * BiliImageView children, and exposes them once both are found. Inflation is detached, with
 * optional attachment to a parent, before the shared bind step runs.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabViewstubVipImageViewBinding implements ViewBinding {
  /**
   * Cast from the generic root in bind; a root of another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivVipLeftTextviewBottomImage;

  @NonNull
  public final BiliImageView bivVipLeftTextviewTopImage;

  private TabViewstubVipImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivVipLeftTextviewBottomImage,
      @NonNull BiliImageView bivVipLeftTextviewTopImage) {
    this.rootView = rootView;
    this.bivVipLeftTextviewBottomImage = bivVipLeftTextviewBottomImage;
    this.bivVipLeftTextviewTopImage = bivVipLeftTextviewTopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewstubVipImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewstubVipImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(LayoutIds.tab_viewstub_vip_image_view, parent, false);
    // Parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on ones made by inflate, as long
   * as the root is a ConstraintLayout holding both children.
   */
  @NonNull
  public static TabViewstubVipImageViewBinding bind(@NonNull View rootView) {
    int id;
    // The bottom image is looked up before the top one, so if both are absent the message names
    // biv_vip_left_textview_bottom_image.
    missingId: {
      id = IdRes6.biv_vip_left_textview_bottom_image;
      BiliImageView bivVipLeftTextviewBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bivVipLeftTextviewBottomImage == null) {
        break missingId;
      }

      id = IdRes6.biv_vip_left_textview_top_image;
      BiliImageView bivVipLeftTextviewTopImage = ViewBindings.findChildViewById(rootView, id);
      if (bivVipLeftTextviewTopImage == null) {
        break missingId;
      }

      return new TabViewstubVipImageViewBinding((ConstraintLayout) rootView,
          bivVipLeftTextviewBottomImage, bivVipLeftTextviewTopImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
