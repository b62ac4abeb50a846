/*
 * Binds the ranking card item layout, rooted in a ConstraintLayout, to six typed child views:
 * three image views, an inner ConstraintLayout and two TextViews. inflate creates the tree from
 * the layout resource and delegates to bind. bind resolves every child by id in a fixed order and
 * builds the instance only when all six are present; otherwise it throws an exception naming the
 * first id that failed. The instance holds only these view references and no other state.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabRecyclerViewItemChildRankingCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivRankingCardCover;

  @NonNull
  public final BiliImageView bivRankingContentNumber;

  @NonNull
  public final BiliImageView bivTag;

  /**
   * This is separate from rootView: it is a nested container found by its own id, not the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clRankingCardContent;

  @NonNull
  public final TextView tvRankingCardSubtitle;

  @NonNull
  public final TextView tvRankingCardTitle;

  private TabRecyclerViewItemChildRankingCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivRankingCardCover, @NonNull BiliImageView bivRankingContentNumber,
      @NonNull BiliImageView bivTag, @NonNull ConstraintLayout clRankingCardContent,
      @NonNull TextView tvRankingCardSubtitle, @NonNull TextView tvRankingCardTitle) {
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
  public static TabRecyclerViewItemChildRankingCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemChildRankingCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so bind gets the layout root and not the parent. When
    // attachToParent is true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_child_ranking_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemChildRankingCardItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = IdRes6.biv_ranking_card_cover;
      // A lookup returns null both when the id is absent and when rootView is not a ViewGroup, and
      // either case leads to the exception below.
      BiliImageView bivRankingCardCover = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingCardCover == null) {
        break missingId;
      }

      id = IdRes6.biv_ranking_content_number;
      BiliImageView bivRankingContentNumber = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingContentNumber == null) {
        break missingId;
      }

      // The biv_tag id is also used by other card bindings, but this search stays within this
      // rootView, so it finds this card's tag view.
      id = IdRes6.biv_tag;
      BiliImageView bivTag = ViewBindings.findChildViewById(rootView, id);
      if (bivTag == null) {
        break missingId;
      }

      id = IdRes6.cl_ranking_card_content;
      ConstraintLayout clRankingCardContent = ViewBindings.findChildViewById(rootView, id);
      if (clRankingCardContent == null) {
        break missingId;
      }

      id = IdRes6.tv_ranking_card_subtitle;
      TextView tvRankingCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCardSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_ranking_card_title;
      TextView tvRankingCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCardTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root type fails with ClassCastException, even
      // after all six children were found.
      return new TabRecyclerViewItemChildRankingCardItemBinding((ConstraintLayout) rootView,
          bivRankingCardCover, bivRankingContentNumber, bivTag, clRankingCardContent,
          tvRankingCardSubtitle, tvRankingCardTitle);
    }
    // Trace: if biv_tag is absent, the cover and number lookups succeed and the third one breaks.
    // The thrown message then names biv_tag, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
