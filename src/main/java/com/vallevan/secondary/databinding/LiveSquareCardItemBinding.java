/*
 * Binds a live-square card item: a ConstraintLayout root with a background view, a cover
 * BiliImageView, a LottieAnimationView, a subtitle LinearLayout, several TextViews, and uploader
 * icon and nickname views. inflate builds the tree and calls bind, which resolves eleven children
 * one after another and stops at the first null, naming that child's id in a NullPointerException.
 * glItem is not looked up; it is the root itself. The binding only keeps references and sets no
 * content.
 */
package com.vallevan.secondary.databinding;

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

public final class LiveSquareCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final BiliImageView cover;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final ConstraintLayout glItem;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final LinearLayout layoutSubtitle;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final BiliImageView tvLeftBottomLabelIcon;

  @NonNull
  public final TextView tvLeftBottomLabelText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BiliImageView uploaderIcon;

  @NonNull
  public final TextView uploaderNickname;

  /**
   * Private so that instances come only from bind, which makes sure every argument is non-null and
   * that glItem and rootView are one view.
   */
  private LiveSquareCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull BiliImageView cover, @NonNull ConstraintLayout glItem,
      @NonNull LottieAnimationView lavPlay, @NonNull LinearLayout layoutSubtitle,
      @NonNull TextView tvLabel, @NonNull BiliImageView tvLeftBottomLabelIcon,
      @NonNull TextView tvLeftBottomLabelText, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull BiliImageView uploaderIcon,
      @NonNull TextView uploaderNickname) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cover = cover;
    this.glItem = glItem;
    this.lavPlay = lavPlay;
    this.layoutSubtitle = layoutSubtitle;
    this.tvLabel = tvLabel;
    this.tvLeftBottomLabelIcon = tvLeftBottomLabelIcon;
    this.tvLeftBottomLabelText = tvLeftBottomLabelText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.uploaderIcon = uploaderIcon;
    this.uploaderNickname = uploaderNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSquareCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root then has no parent-derived layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSquareCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params of the parent's type for the root,
    // while false keeps the returned view as the card root; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.live_square_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSquareCardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      // This cast sits between lookups, so a missing bgView or cover is reported before a root
      // that is not a ConstraintLayout would throw ClassCastException.
      ConstraintLayout glItem = (ConstraintLayout) rootView;

      // Example: if bgView and cover are found but lavPlay is missing, id equals ViewIds.lavPlay
      // when the block exits, so the message names lavPlay and no later view is checked.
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

      id = ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tvLeftBottomLabelIcon;
      // The generic lookup casts to BiliImageView, so a view of any other type under this id
      // throws ClassCastException rather than the missing-view error.
      BiliImageView tvLeftBottomLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottomLabelIcon == null) {
        break missingId;
      }

      id = ViewIds.tvLeftBottomLabelText;
      TextView tvLeftBottomLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottomLabelText == null) {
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

      id = ViewIds.uploaderIcon;
      BiliImageView uploaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploaderIcon == null) {
        break missingId;
      }

      id = ViewIds.uploaderNickname;
      TextView uploaderNickname = ViewBindings.findChildViewById(rootView, id);
      if (uploaderNickname == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several are TextViews, so swapping
      // two would still compile but wire the wrong views.
      return new LiveSquareCardItemBinding((ConstraintLayout) rootView, bgView, cover, glItem,
          lavPlay, layoutSubtitle, tvLabel, tvLeftBottomLabelIcon, tvLeftBottomLabelText, tvSubtitle,
          tvTitle, uploaderIcon, uploaderNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
