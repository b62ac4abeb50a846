/*
 * Binds the tab_play_card_holder_layout_v2 layout: a ConstraintLayout root with a PuzzleView, a
 * background view, a cover image, a Lottie view and three text views. Callers reach bind through
 * either inflate overload or call it on an existing tree. bind accepts any root that is a
 * ConstraintLayout and has children with the seven ids, and it throws on the first one it cannot
 * find.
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

public final class TabPlayCardHolderLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PuzzleView autoPlayCardOgvv3Puzzle;

  @NonNull
  public final View bgView;

  @NonNull
  public final BiliImageView cover;

  /**
   * Holds the same object as rootView, because bind casts the root rather than looking up a child.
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

  private TabPlayCardHolderLayoutV2Binding(@NonNull ConstraintLayout rootView,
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
  public static TabPlayCardHolderLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPlayCardHolderLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout params but not attached. The addView below
    // attaches it only on request, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.tab_play_card_holder_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPlayCardHolderLayoutV2Binding bind(@NonNull View rootView) {
    // Set before every lookup, id is what the error path reads. For example, if the PuzzleView,
    // background and cover are found but tv_card_status is missing, the message names
    // tv_card_status.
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

      // This unchecked cast sits between lookups: a root of another type passes the first three
      // checks and then fails here with ClassCastException, not the missing-view exception.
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

      return new TabPlayCardHolderLayoutV2Binding((ConstraintLayout) rootView,
          autoPlayCardOgvv3Puzzle, bgView, cover, glItem, lvPlay, tvCardStatus, tvSubtitle,
          tvTitle);
    }
    // Only reached through a break, so id is always the id whose lookup returned null, and
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
