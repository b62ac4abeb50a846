/*
 * Gives typed access to the two required children of the benefits card layout, a background image
 * and a bold title, under a LinearLayout root. The inflate overloads build the layout and delegate
 * to bind, which checks each child and throws a NullPointerException naming the first missing id.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class VipRecyclerViewItemBenefitsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView ivBg;

  @NonNull
  public final BoldTextView tvTitle;

  private VipRecyclerViewItemBenefitsCardBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView ivBg, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRecyclerViewItemBenefitsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRecyclerViewItemBenefitsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the branch below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.vip_recycler_view_item_benefits_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRecyclerViewItemBenefitsCardBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, so if both children are missing the error names iv_bg. The id
    // variable keeps the failing lookup's id for the message after the block.
    missingId: {
      id = ViewIds2.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds2.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new VipRecyclerViewItemBenefitsCardBinding((LinearLayout) rootView, ivBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
