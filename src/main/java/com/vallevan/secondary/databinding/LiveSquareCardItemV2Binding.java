/*
 * Builds the view binding for the second live-square card layout, a ConstraintLayout root. bind
 * looks up a background view, a cover image, a Lottie animation, a subtitle row, label, subtitle
 * and title texts, a bottom-left label icon and text, and uploader icon and nickname, in that
 * fixed order. The first view not found ends the lookups and raises a NullPointerException that
 * carries its resource name. Both inflate overloads end in bind, and glItem is the root reused
 * rather than a looked-up child.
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

public final class LiveSquareCardItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final BiliImageView cover;

  /**
   * Holds the root itself, so glItem and getRoot() return the same ConstraintLayout.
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
   * Reachable only through bind, which passes a non-null view for every parameter, so each public
   * field is safe to dereference once a binding exists.
   */
  private LiveSquareCardItemV2Binding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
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
  public static LiveSquareCardItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSquareCardItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is added to it after inflation, so bind
    // always searches this layout and not the whole parent.
    View root = inflater.inflate(LayoutIds.live_square_card_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSquareCardItemV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a failure id still holds the one that was
      // not found.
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

      // No lookup here: a root of another type fails at this cast with ClassCastException, and
      // only after bgView and cover have been checked.
      ConstraintLayout glItem = (ConstraintLayout) rootView;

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

      // Example: with every view up to layoutSubtitle present but tvLabel absent, the block exits
      // holding ViewIds.tvLabel, and the thrown message names that resource.
      id = ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tvLeftBottomLabelIcon;
      // findChildViewById is generic, so the BiliImageView type is enforced by a cast on
      // assignment; a view of another type with this id throws ClassCastException.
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

      // The thirteen arguments follow the constructor's order; many share the TextView type, so a
      // wrong order would compile yet bind the wrong views.
      return new LiveSquareCardItemV2Binding((ConstraintLayout) rootView, bgView, cover, glItem,
          lavPlay, layoutSubtitle, tvLabel, tvLeftBottomLabelIcon, tvLeftBottomLabelText, tvSubtitle,
          tvTitle, uploaderIcon, uploaderNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
