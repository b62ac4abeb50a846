/*
 * Binds a play-card item layout: a ConstraintLayout root holding a PuzzleView, a plain background
 * view, a cover image, a Lottie animation view and three text views. inflate builds the tree and
 * passes it to bind. bind checks each child in a fixed order and builds the binding only when all
 * are present, so every field of a returned instance is non-null and fixed for the life of the
 * binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.PuzzleView;

public final class TabPlayCardHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PuzzleView autoPlayCardOgvv3Puzzle;

  @NonNull
  public final View bgView;

  @NonNull
  public final BiliImageView cover;

  /**
   * glItem is not a child view but the root again, so glItem and getRoot() refer to one object.
   */
  @NonNull
  public final ConstraintLayout glItem;

  @NonNull
  public final LottieAnimationView lvPlay;

  @NonNull
  public final TextView tvCardStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TabPlayCardHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PuzzleView autoPlayCardOgvv3Puzzle, @NonNull View bgView,
      @NonNull BiliImageView cover, @NonNull ConstraintLayout glItem,
      @NonNull LottieAnimationView lvPlay, @NonNull TextView tvCardStatus,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.autoPlayCardOgvv3Puzzle = autoPlayCardOgvv3Puzzle;
    this.bgView = bgView;
    this.cover = cover;
    this.glItem = glItem;
    this.lvPlay = lvPlay;
    this.tvCardStatus = tvCardStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPlayCardHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPlayCardHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is left to the addView below. That call
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_play_card_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPlayCardHolderLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. When a view is missing, control jumps past the return with
    // id still set; for example, if cover is found but lv_play is not, the message names lv_play.
    int id;
    missingId: {
      id = IdRes6.auto_play_card_ogvv3Puzzle;
      PuzzleView autoPlayCardOgvv3Puzzle = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayCardOgvv3Puzzle == null) {
        break missingId;
      }

      id = IdRes6.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = IdRes6.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // This step looks nothing up; it reuses the root as glItem. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown here, after the first three lookups,
      // instead of the missing-view error.
      ConstraintLayout glItem = (ConstraintLayout) rootView;

      id = IdRes6.lv_play;
      LottieAnimationView lvPlay = ViewBindings.findChildViewById(rootView, id);
      if (lvPlay == null) {
        break missingId;
      }

      id = IdRes6.tv_card_status;
      TextView tvCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStatus == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TabPlayCardHolderLayoutBinding((ConstraintLayout) rootView,
          autoPlayCardOgvv3Puzzle, bgView, cover, glItem, lvPlay, tvCardStatus, tvSubtitle,
          tvTitle);
    }
    // Turns the failing numeric id into its full resource name, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
