/*
 * Binds the ranking-card layout: a ConstraintLayout root with cover, number and tag images, an
 * inner content layout, and title and subtitle text. inflate builds the tree from the layout
 * resource and hands its root to bind, and bind can also be called directly on an existing root.
 * bind looks up the six children in a fixed order and constructs the holder only when every one
 * exists, so a caller holding an instance can use each public field without null checks.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class VipRecyclerViewItemRankingCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivRankingCardCover;

  @NonNull
  public final BiliImageView bivRankingContentNumber;

  @NonNull
  public final BiliImageView bivTag;

  @NonNull
  public final ConstraintLayout clRankingCardContent;

  @NonNull
  public final TextView tvRankingCardSubtitle;

  @NonNull
  public final TextView tvRankingCardTitle;

  private VipRecyclerViewItemRankingCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivRankingCardCover,
      @NonNull BiliImageView bivRankingContentNumber, @NonNull BiliImageView bivTag,
      @NonNull ConstraintLayout clRankingCardContent, @NonNull TextView tvRankingCardSubtitle,
      @NonNull TextView tvRankingCardTitle) {
    this.rootView = rootView;
    this.bivRankingCardCover = bivRankingCardCover;
    this.bivRankingContentNumber = bivRankingContentNumber;
    this.bivTag = bivTag;
    this.clRankingCardContent = clRankingCardContent;
    this.tvRankingCardSubtitle = tvRankingCardSubtitle;
    this.tvRankingCardTitle = tvRankingCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRecyclerViewItemRankingCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so breaking out of this block leaves id on
    // the first child that was not found. Only that one is reported, even if later ones are
    // missing too.
    missingId: {
      id = ViewIds2.biv_ranking_card_cover;
      BiliImageView bivRankingCardCover = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingCardCover == null) {
        break missingId;
      }

      id = ViewIds2.biv_ranking_content_number;
      BiliImageView bivRankingContentNumber = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingContentNumber == null) {
        break missingId;
      }

      id = ViewIds2.biv_tag;
      BiliImageView bivTag = ViewBindings.findChildViewById(rootView, id);
      if (bivTag == null) {
        break missingId;
      }

      id = ViewIds2.cl_ranking_card_content;
      ConstraintLayout clRankingCardContent = ViewBindings.findChildViewById(rootView, id);
      if (clRankingCardContent == null) {
        break missingId;
      }

      id = ViewIds2.tv_ranking_card_subtitle;
      TextView tvRankingCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCardSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_ranking_card_title;
      TextView tvRankingCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCardTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, because ViewBindings.findChildViewById
      // searches only beneath rootView; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new VipRecyclerViewItemRankingCardItemBinding((ConstraintLayout) rootView, bivRankingCardCover,
          bivRankingContentNumber, bivTag, clRankingCardContent, tvRankingCardSubtitle,
          tvRankingCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipRecyclerViewItemRankingCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRecyclerViewItemRankingCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root as the item view, whereas
    // inflating with true would return parent; it also means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds2.vip_recycler_view_item_ranking_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
