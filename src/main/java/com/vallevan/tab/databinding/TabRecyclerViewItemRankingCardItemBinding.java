/*
 * Holds typed references to the views of one ranking-card list item: a ConstraintLayout root,
 * three image views, an inner ConstraintLayout and two text views. Both inflate methods build the
 * view tree from the layout resource and pass it to bind. bind looks up each child by ID in a
 * fixed order, then either constructs the binding or throws naming the first ID it could not find.
 * The fields are final, so the references stay fixed for the life of the binding.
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

public final class TabRecyclerViewItemRankingCardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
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

  private TabRecyclerViewItemRankingCardItemBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so layout params declared on the layout's root element are not
   * applied; use the three-argument form when a container is known.
   */
  @NonNull
  public static TabRecyclerViewItemRankingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemRankingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than parent,
    // which is the view bind needs; parent is still passed so the root's layout params are built
    // for it.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_ranking_card_item, parent, false);
    // When attachToParent is true, parent must be non-null, since the next line dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemRankingCardItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the ID of the first view
    // that was missing.
    int id;
    // Any failed lookup leaves this block early; the return inside it runs only when all six views
    // are found.
    missingId: {
      id = IdRes6.biv_ranking_card_cover;
      // findChildViewById searches the root's descendants, never the root itself.
      BiliImageView bivRankingCardCover = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingCardCover == null) {
        break missingId;
      }

      id = IdRes6.biv_ranking_content_number;
      BiliImageView bivRankingContentNumber = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingContentNumber == null) {
        break missingId;
      }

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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new TabRecyclerViewItemRankingCardItemBinding((ConstraintLayout) rootView,
          bivRankingCardCover, bivRankingContentNumber, bivTag, clRankingCardContent,
          tvRankingCardSubtitle, tvRankingCardTitle);
    }
    // Converts the numeric ID into its package:type/entry resource name for the message. Example:
    // if the cover is found but the content-number view is not, id still holds
    // biv_ranking_content_number here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
