/*
 * Gives typed access to the children of the item_auto_play_card_v2 layout. Both inflate overloads
 * build that layout and hand its root to bind. bind looks up each required child by id, stops at
 * the first one that is absent and names it in an exception, and otherwise passes the views to the
 * private constructor. The resulting holder keeps only final view references, so it always
 * describes exactly one inflated tree.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;

/**
 * Holds one reference per required view, filled only by bind; getRoot returns the layout root,
 * which is the same object as glItem.
 */
public final class ItemAutoPlayCardV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View assist;

  @NonNull
  public final ViewStub autoPlayCardOgvv3PuzzleStub;

  @NonNull
  public final Barrier barrierLabelPortrait;

  @NonNull
  public final Barrier barrierLabelPortrait2;

  @NonNull
  public final BiliImageView cover;

  /**
   * Not found by id: bind stores the root view itself here, so glItem and getRoot() always refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout glItem;

  /**
   * Like the other ViewStub fields, this still refers to the stub after ViewStub.inflate()
   * replaces it in the hierarchy, so the inflated view must be taken from what inflate() returns.
   */
  @NonNull
  public final ViewStub ivMarker;

  @NonNull
  public final ViewStub ivMarkerDynamic;

  @NonNull
  public final ViewStub ivPortraitVs;

  @NonNull
  public final LinearLayout llPortrait;

  @NonNull
  public final LottieAnimationView lvPlay;

  @NonNull
  public final Space spaceLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewStub vsIconLabel;

  private ItemAutoPlayCardV2Binding(@NonNull ConstraintLayout rootView, @NonNull View assist,
      @NonNull ViewStub autoPlayCardOgvv3PuzzleStub, @NonNull Barrier barrierLabelPortrait,
      @NonNull Barrier barrierLabelPortrait2, @NonNull BiliImageView cover,
      @NonNull ConstraintLayout glItem, @NonNull ViewStub ivMarker,
      @NonNull ViewStub ivMarkerDynamic, @NonNull ViewStub ivPortraitVs,
      @NonNull LinearLayout llPortrait, @NonNull LottieAnimationView lvPlay,
      @NonNull Space spaceLabel, @NonNull TextView tvLabel, @NonNull TextView tvSource,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull ViewStub vsIconLabel) {
    this.rootView = rootView;
    this.assist = assist;
    this.autoPlayCardOgvv3PuzzleStub = autoPlayCardOgvv3PuzzleStub;
    this.barrierLabelPortrait = barrierLabelPortrait;
    this.barrierLabelPortrait2 = barrierLabelPortrait2;
    this.cover = cover;
    this.glItem = glItem;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.ivPortraitVs = ivPortraitVs;
    this.llPortrait = llPortrait;
    this.lvPlay = lvPlay;
    this.spaceLabel = spaceLabel;
    this.tvLabel = tvLabel;
    this.tvSource = tvSource;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vsIconLabel = vsIconLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoPlayCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoPlayCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type without
    // attaching; attaching is then done by addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutRes3.item_auto_play_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoPlayCardV2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code;
    // control can reach that code only through a break, because the block's last statement
    // returns.
    missingId: {
      // id is set before each lookup so that at a break it still holds the failing id; for
      // example, if only tv_source is absent, the twelve lookups before it succeed, id stays
      // IdRes3.tv_source and the message names that resource.
      id = IdRes3.assist;
      // findChildViewById searches only below rootView and returns null on no match; its generic
      // result is cast on assignment, so a view with the right id but another class throws
      // ClassCastException rather than taking the missing-view path.
      View assist = ViewBindings.findChildViewById(rootView, id);
      if (assist == null) {
        break missingId;
      }

      id = IdRes3.auto_play_card_ogvv3Puzzle_stub;
      ViewStub autoPlayCardOgvv3PuzzleStub = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayCardOgvv3PuzzleStub == null) {
        break missingId;
      }

      id = IdRes3.barrier_label_portrait;
      Barrier barrierLabelPortrait = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelPortrait == null) {
        break missingId;
      }

      id = IdRes3.barrier_label_portrait_2;
      Barrier barrierLabelPortrait2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelPortrait2 == null) {
        break missingId;
      }

      id = IdRes3.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById does not match rootView itself; if the
      // root is not a ConstraintLayout this cast throws ClassCastException before the later
      // lookups run.
      ConstraintLayout glItem = (ConstraintLayout) rootView;

      id = IdRes3.iv_marker;
      ViewStub ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes3.iv_marker_dynamic;
      ViewStub ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = IdRes3.iv_portrait_vs;
      ViewStub ivPortraitVs = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitVs == null) {
        break missingId;
      }

      id = IdRes3.ll_portrait;
      LinearLayout llPortrait = ViewBindings.findChildViewById(rootView, id);
      if (llPortrait == null) {
        break missingId;
      }

      id = IdRes3.lv_play;
      LottieAnimationView lvPlay = ViewBindings.findChildViewById(rootView, id);
      if (lvPlay == null) {
        break missingId;
      }

      id = IdRes3.space_label;
      Space spaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceLabel == null) {
        break missingId;
      }

      id = IdRes3.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes3.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = IdRes3.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes3.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes3.vs_icon_label;
      ViewStub vsIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (vsIconLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new ItemAutoPlayCardV2Binding((ConstraintLayout) rootView, assist,
          autoPlayCardOgvv3PuzzleStub, barrierLabelPortrait, barrierLabelPortrait2, cover, glItem,
          ivMarker, ivMarkerDynamic, ivPortraitVs, llPortrait, lvPlay, spaceLabel, tvLabel, tvSource,
          tvSubtitle, tvTitle, vsIconLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
