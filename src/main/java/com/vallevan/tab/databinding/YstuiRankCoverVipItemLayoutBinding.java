/*
 * Wraps one inflated copy of the ystui_rank_cover_vip_item_layout resource, giving typed, non-null
 * references to its ConstraintLayout root and seven child views. Both inflate overloads build the
 * view tree from the LayoutIds id and pass it to bind, which can also be called on a tree that
 * already exists. bind looks up each child by an IdRes6 id in a fixed order and either returns a
 * complete binding or throws, so a returned binding never holds a null view.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.ScalableImageView;

/**
 * Objects come only from bind, through the private constructor, so each public field is assigned
 * once from a lookup that passed its null check.
 */
public final class YstuiRankCoverVipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCardContainer;

  @NonNull
  public final FrameLayout flCardFocusContent;

  @NonNull
  public final ScalableImageView ivCardSequence;

  @NonNull
  public final ScalableImageView ivRankCardCorner;

  @NonNull
  public final BiliImageView ivRankCardCornerRT;

  @NonNull
  public final ScalableImageView ivRankCardCover;

  @NonNull
  public final Space spaceCardLeftOffset;

  private YstuiRankCoverVipItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCardContainer, @NonNull FrameLayout flCardFocusContent,
      @NonNull ScalableImageView ivCardSequence, @NonNull ScalableImageView ivRankCardCorner,
      @NonNull BiliImageView ivRankCardCornerRT, @NonNull ScalableImageView ivRankCardCover,
      @NonNull Space spaceCardLeftOffset) {
    this.rootView = rootView;
    this.cvCardContainer = cvCardContainer;
    this.flCardFocusContent = flCardFocusContent;
    this.ivCardSequence = ivCardSequence;
    this.ivRankCardCorner = ivRankCardCorner;
    this.ivRankCardCornerRT = ivRankCardCornerRT;
    this.ivRankCardCover = ivRankCardCover;
    this.spaceCardLeftOffset = spaceCardLeftOffset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiRankCoverVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiRankCoverVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is
    // always done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.ystui_rank_cover_vip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiRankCoverVipItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and id is overwritten before each one. If several views are
    // missing, only the first in this order is named.
    missingId: {
      id = IdRes6.cvCardContainer;
      // findChildViewById returns null when rootView is not a ViewGroup and otherwise searches
      // below each direct child, so the root itself never matches. The generic result is cast on
      // assignment, so a view of another type throws ClassCastException.
      CardView cvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvCardContainer == null) {
        break missingId;
      }

      id = IdRes6.flCardFocusContent;
      FrameLayout flCardFocusContent = ViewBindings.findChildViewById(rootView, id);
      if (flCardFocusContent == null) {
        break missingId;
      }

      id = IdRes6.ivCardSequence;
      ScalableImageView ivCardSequence = ViewBindings.findChildViewById(rootView, id);
      if (ivCardSequence == null) {
        break missingId;
      }

      id = IdRes6.ivRankCardCorner;
      ScalableImageView ivRankCardCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCardCorner == null) {
        break missingId;
      }

      id = IdRes6.ivRankCardCornerRT;
      BiliImageView ivRankCardCornerRT = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCardCornerRT == null) {
        break missingId;
      }

      id = IdRes6.ivRankCardCover;
      ScalableImageView ivRankCardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCardCover == null) {
        break missingId;
      }

      id = IdRes6.spaceCardLeftOffset;
      Space spaceCardLeftOffset = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardLeftOffset == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new YstuiRankCoverVipItemLayoutBinding((ConstraintLayout) rootView, cvCardContainer,
          flCardFocusContent, ivCardSequence, ivRankCardCorner, ivRankCardCornerRT,
          ivRankCardCover, spaceCardLeftOffset);
    }
    // getResourceName gives the id as package:type/entry, so the message names the view instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
