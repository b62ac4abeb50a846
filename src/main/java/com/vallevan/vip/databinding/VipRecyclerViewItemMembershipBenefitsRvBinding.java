/*
 * Binds the membership-benefits row layout. inflate builds the view tree from the layout resource
 * and passes its root to bind, and callers may also hand an existing root straight to bind. bind
 * looks up the background image and the scrolling list beneath the root. Only when both exist does
 * it build the holder, whose public fields then give direct, non-null access to them.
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

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.ScrollRecyclerView;

public final class VipRecyclerViewItemMembershipBenefitsRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivBg;

  @NonNull
  public final ScrollRecyclerView rcvContent;

  private VipRecyclerViewItemMembershipBenefitsRvBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView ivBg, @NonNull ScrollRecyclerView rcvContent) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rcvContent = rcvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRecyclerViewItemMembershipBenefitsRvBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the child that was
    // not found. For example, if iv_bg is found but rcv_content is not, the message names
    // rcv_content.
    int id;
    missingId: {
      id = ViewIds2.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds2.rcv_content;
      ScrollRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      return new VipRecyclerViewItemMembershipBenefitsRvBinding((FrameLayout) rootView, ivBg,
          rcvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipRecyclerViewItemMembershipBenefitsRvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRecyclerViewItemMembershipBenefitsRvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root as the item view while still
    // taking parent's layout parameters; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds2.vip_recycler_view_item_membership_benefits_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
