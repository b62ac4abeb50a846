/*
 * Exposes the eight children of LayoutIds.ysttab_ugc_square_card_item, under a ConstraintLayout
 * root, as typed final fields. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves every id in order and returns a binding only when all eight are present; otherwise it
 * throws with the resource name of the first missing one.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabUgcSquareCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final BiliImageView cover;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final LinearLayout layoutSubtitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs instances, after all eight lookups succeed.
   */
  private YsttabUgcSquareCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull BiliImageView cover, @NonNull LottieAnimationView lavPlay,
      @NonNull LinearLayout layoutSubtitle, @NonNull TextView tvDuration, @NonNull TextView tvLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cover = cover;
    this.lavPlay = lavPlay;
    this.layoutSubtitle = layoutSubtitle;
    this.tvDuration = tvDuration;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabUgcSquareCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent, so the root is neither attached
    // nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabUgcSquareCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the card's root view; attaching, if asked for,
    // happens next.
    View root = inflater.inflate(LayoutIds.ysttab_ugc_square_card_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabUgcSquareCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported; if tvLabel and tvTitle are both
      // missing, the message names tvLabel and tvTitle is never searched.
      id = ViewIds.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = ViewIds.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.lavPlay;
      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay == null) {
        break missingId;
      }

      id = ViewIds.layoutSubtitle;
      LinearLayout layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new YsttabUgcSquareCardItemBinding((ConstraintLayout) rootView, bgView, cover, lavPlay,
          layoutSubtitle, tvDuration, tvLabel, tvSubtitle, tvTitle);
    }
    // Only a break reaches this; id is the one assigned just before the failed lookup, turned into
    // a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
