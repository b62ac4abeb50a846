/*
 * Holds typed references to the seven child views of LayoutIds.ysttab_rank_cover_vip_item_layout
 * under a ConstraintLayout root. A caller gets an instance from inflate, which inflates and then
 * calls bind, or from bind on an existing root. bind finds each child by id in declaration order
 * and throws on the first one that is absent, so the constructor only runs with every view
 * present.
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

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class YsttabRankCoverVipItemLayoutBinding implements ViewBinding {
  /**
   * The same view object bind received, typed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCardContainer;

  @NonNull
  public final FrameLayout flCardFocusContent;

  @NonNull
  public final ScalableImageView ivCardSequence;

  @NonNull
  public final BiliImageView ivRankCardCornerRT;

  @NonNull
  public final ScalableImageView ivRankCardCover;

  @NonNull
  public final Space spaceCardLeftOffset;

  @NonNull
  public final BoldTextView tvRankCardTitle;

  /**
   * Only bind calls this, so each reference is non-null when stored.
   */
  private YsttabRankCoverVipItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCardContainer, @NonNull FrameLayout flCardFocusContent,
      @NonNull ScalableImageView ivCardSequence, @NonNull BiliImageView ivRankCardCornerRT,
      @NonNull ScalableImageView ivRankCardCover, @NonNull Space spaceCardLeftOffset,
      @NonNull BoldTextView tvRankCardTitle) {
    this.rootView = rootView;
    this.cvCardContainer = cvCardContainer;
    this.flCardFocusContent = flCardFocusContent;
    this.ivCardSequence = ivCardSequence;
    this.ivRankCardCornerRT = ivRankCardCornerRT;
    this.ivRankCardCover = ivRankCardCover;
    this.spaceCardLeftOffset = spaceCardLeftOffset;
    this.tvRankCardTitle = tvRankCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabRankCoverVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false; the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabRankCoverVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // inflate still returns the root view itself.
    View root = inflater.inflate(LayoutIds.ysttab_rank_cover_vip_item_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabRankCoverVipItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step first stores the id, so a break at any point leaves id naming the view that was
      // not found; with spaceCardLeftOffset missing, the thrown message names its id and the later
      // tvRankCardTitle is never looked up.
      id = ViewIds.cvCardContainer;
      CardView cvCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvCardContainer == null) {
        break missingId;
      }

      id = ViewIds.flCardFocusContent;
      FrameLayout flCardFocusContent = ViewBindings.findChildViewById(rootView, id);
      if (flCardFocusContent == null) {
        break missingId;
      }

      id = ViewIds.ivCardSequence;
      ScalableImageView ivCardSequence = ViewBindings.findChildViewById(rootView, id);
      if (ivCardSequence == null) {
        break missingId;
      }

      id = ViewIds.ivRankCardCornerRT;
      BiliImageView ivRankCardCornerRT = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCardCornerRT == null) {
        break missingId;
      }

      id = ViewIds.ivRankCardCover;
      ScalableImageView ivRankCardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCardCover == null) {
        break missingId;
      }

      id = ViewIds.spaceCardLeftOffset;
      Space spaceCardLeftOffset = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardLeftOffset == null) {
        break missingId;
      }

      id = ViewIds.tvRankCardTitle;
      BoldTextView tvRankCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankCardTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new YsttabRankCoverVipItemLayoutBinding((ConstraintLayout) rootView, cvCardContainer,
          flCardFocusContent, ivCardSequence, ivRankCardCornerRT, ivRankCardCover,
          spaceCardLeftOffset, tvRankCardTitle);
    }
    // Reached only through a break; the message reads "Missing required view with ID: " followed
    // by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
