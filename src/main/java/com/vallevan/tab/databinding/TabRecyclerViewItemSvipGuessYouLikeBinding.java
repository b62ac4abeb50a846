/*
 * Binds one list item made of a ConstraintLayout root with two image views, three text views, a
 * BoldTextView and a plain background View. inflate creates the tree from its layout resource, and
 * bind walks the seven expected IDs in field order, returning a binding only if every one
 * resolves. A missing view is reported by resource name through a NullPointerException instead of
 * leaving a null field. Callers reach the views through the public final fields and the root
 * through getRoot.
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
import com.galrator.tv.yst.widget.BoldTextView;

public final class TabRecyclerViewItemSvipGuessYouLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivCover;

  @NonNull
  public final BiliImageView ivCornerMark;

  @NonNull
  public final TextView tvEpCounts;

  /**
   * Declared as BoldTextView, so the layout must use that class for this ID.
   */
  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewCardBg;

  private TabRecyclerViewItemSvipGuessYouLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivCover, @NonNull BiliImageView ivCornerMark,
      @NonNull TextView tvEpCounts, @NonNull BoldTextView tvLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull View viewCardBg) {
    this.rootView = rootView;
    this.bivCover = bivCover;
    this.ivCornerMark = ivCornerMark;
    this.tvEpCounts = tvEpCounts;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewCardBg = viewCardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout params declared on the root element are dropped.
   */
  @NonNull
  public static TabRecyclerViewItemSvipGuessYouLikeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemSvipGuessYouLikeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root; attaching happens separately
    // below.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_svip_guess_you_like, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemSvipGuessYouLikeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name the one that failed.
    int id;
    missingId: {
      id = IdRes6.biv_cover;
      BiliImageView bivCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCover == null) {
        break missingId;
      }

      id = IdRes6.iv_corner_mark;
      BiliImageView ivCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMark == null) {
        break missingId;
      }

      id = IdRes6.tv_ep_counts;
      TextView tvEpCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvEpCounts == null) {
        break missingId;
      }

      id = IdRes6.tv_label;
      // The generic lookup's result is cast on assignment, so a plain TextView carrying this ID
      // would throw ClassCastException here rather than be reported as missing.
      BoldTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = IdRes6.view_card_bg;
      View viewCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TabRecyclerViewItemSvipGuessYouLikeBinding((ConstraintLayout) rootView, bivCover,
          ivCornerMark, tvEpCounts, tvLabel, tvTitle, tvType, viewCardBg);
    }
    // Example: if every view up to tv_type is found but view_card_bg is not, the message names
    // view_card_bg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
