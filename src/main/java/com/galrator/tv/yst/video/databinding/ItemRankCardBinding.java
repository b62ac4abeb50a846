/*
 * Binds the item_rank_card layout to thirteen typed view references plus its FrameLayout root.
 * inflate builds the layout from LayoutRes10.item_rank_card, optionally attaches it, and delegates
 * to bind. bind can also be called directly on a root inflated elsewhere. Lookups run through the
 * thirteen ids in declaration order and stop at the first one missing, so a returned binding
 * always has all of them. Each id read from IdRes9 must belong to a view inside the inflated
 * layout, or bind throws.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

/**
 * Fields are public and final so callers read views directly. Only the root is private, and
 * getRoot exposes it with its concrete FrameLayout type.
 */
public final class ItemRankCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivMoreCard;

  @NonNull
  public final ConstraintLayout clMoreCard;

  @NonNull
  public final FrameLayout flRankCoverContainer;

  @NonNull
  public final BiliImageView ivRankCover;

  @NonNull
  public final BiliImageView ivRankNumber;

  @NonNull
  public final ScalableImageView ivRankSvip;

  @NonNull
  public final ConstraintLayout llRankCardContainer;

  @NonNull
  public final TextView tvMoreCardSubtitle;

  @NonNull
  public final TextView tvMoreCardTitle;

  @NonNull
  public final BoldTextView tvRankTitle;

  @NonNull
  public final View vMoreCardBg;

  @NonNull
  public final View vMoreCardFocusStroke;

  @NonNull
  public final View vRankTitleBg;

  /**
   * Takes the views in the same order bind finds them. It does no checks itself and relies on bind
   * to pass only non-null views.
   */
  private ItemRankCardBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView bivMoreCard,
      @NonNull ConstraintLayout clMoreCard, @NonNull FrameLayout flRankCoverContainer,
      @NonNull BiliImageView ivRankCover, @NonNull BiliImageView ivRankNumber,
      @NonNull ScalableImageView ivRankSvip, @NonNull ConstraintLayout llRankCardContainer,
      @NonNull TextView tvMoreCardSubtitle, @NonNull TextView tvMoreCardTitle,
      @NonNull BoldTextView tvRankTitle, @NonNull View vMoreCardBg,
      @NonNull View vMoreCardFocusStroke, @NonNull View vRankTitleBg) {
    this.rootView = rootView;
    this.bivMoreCard = bivMoreCard;
    this.clMoreCard = clMoreCard;
    this.flRankCoverContainer = flRankCoverContainer;
    this.ivRankCover = ivRankCover;
    this.ivRankNumber = ivRankNumber;
    this.ivRankSvip = ivRankSvip;
    this.llRankCardContainer = llRankCardContainer;
    this.tvMoreCardSubtitle = tvMoreCardSubtitle;
    this.tvMoreCardTitle = tvMoreCardTitle;
    this.tvRankTitle = tvRankTitle;
    this.vMoreCardBg = vMoreCardBg;
    this.vMoreCardFocusStroke = vMoreCardFocusStroke;
    this.vRankTitleBg = vRankTitleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent. Layout params declared on the layout's root tag are
    // dropped, since there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view. The addView below attaches it only on request, and then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.item_rank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after any break it still holds the id
    // whose lookup returned null.
    int id;
    missingId: {
      id = IdRes9.biv_more_card;
      BiliImageView bivMoreCard = ViewBindings.findChildViewById(rootView, id);
      if (bivMoreCard == null) {
        break missingId;
      }

      id = IdRes9.cl_more_card;
      ConstraintLayout clMoreCard = ViewBindings.findChildViewById(rootView, id);
      if (clMoreCard == null) {
        break missingId;
      }

      id = IdRes9.fl_rank_cover_container;
      FrameLayout flRankCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRankCoverContainer == null) {
        break missingId;
      }

      id = IdRes9.iv_rank_cover;
      BiliImageView ivRankCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCover == null) {
        break missingId;
      }

      id = IdRes9.iv_rank_number;
      BiliImageView ivRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNumber == null) {
        break missingId;
      }

      // Example: if iv_rank_svip is absent, the five lookups above have succeeded. The break
      // leaves id at iv_rank_svip, and the remaining seven ids are never searched.
      id = IdRes9.iv_rank_svip;
      ScalableImageView ivRankSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivRankSvip == null) {
        break missingId;
      }

      id = IdRes9.ll_rank_card_container;
      ConstraintLayout llRankCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRankCardContainer == null) {
        break missingId;
      }

      id = IdRes9.tv_more_card_subtitle;
      TextView tvMoreCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCardSubtitle == null) {
        break missingId;
      }

      id = IdRes9.tv_more_card_title;
      TextView tvMoreCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCardTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_rank_title;
      BoldTextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = IdRes9.v_more_card_bg;
      View vMoreCardBg = ViewBindings.findChildViewById(rootView, id);
      if (vMoreCardBg == null) {
        break missingId;
      }

      id = IdRes9.v_more_card_focus_stroke;
      View vMoreCardFocusStroke = ViewBindings.findChildViewById(rootView, id);
      if (vMoreCardFocusStroke == null) {
        break missingId;
      }

      id = IdRes9.v_rank_title_bg;
      View vRankTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vRankTitleBg == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. A different root type raises
      // ClassCastException here even though every child was found.
      return new ItemRankCardBinding((FrameLayout) rootView, bivMoreCard, clMoreCard,
          flRankCoverContainer, ivRankCover, ivRankNumber, ivRankSvip, llRankCardContainer,
          tvMoreCardSubtitle, tvMoreCardTitle, tvRankTitle, vMoreCardBg, vMoreCardFocusStroke,
          vRankTitleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, and the message carries the full
    // resource name built by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
