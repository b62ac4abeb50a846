/*
 * Binds the like card layout to eleven typed fields: a ConstraintLayout root with a like button, a
 * close tip, a title and a subtitle. inflate builds the tree and delegates to bind. bind finds ten
 * children by id in a fixed order, throws at the first missing one, and takes the eleventh field
 * from the root itself. Every field of a returned binding is therefore non-null and set once in
 * the private constructor.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class VideoLayoutThumbLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final AppCompatImageView ivBtnLikeIcon;

  @NonNull
  public final AppCompatImageView ivCloseBack;

  @NonNull
  public final LinearLayout llCloseTip;

  @NonNull
  public final ConstraintLayout thumbFollowRoot;

  @NonNull
  public final TextView tvBtnLikeText;

  @NonNull
  public final TextView tvClosePrefix;

  @NonNull
  public final TextView tvCloseSuffix;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private VideoLayoutThumbLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLike, @NonNull ConstraintLayout cardContainer,
      @NonNull AppCompatImageView ivBtnLikeIcon, @NonNull AppCompatImageView ivCloseBack,
      @NonNull LinearLayout llCloseTip, @NonNull ConstraintLayout thumbFollowRoot,
      @NonNull TextView tvBtnLikeText, @NonNull TextView tvClosePrefix,
      @NonNull TextView tvCloseSuffix, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.cardContainer = cardContainer;
    this.ivBtnLikeIcon = ivBtnLikeIcon;
    this.ivCloseBack = ivCloseBack;
    this.llCloseTip = llCloseTip;
    this.thumbFollowRoot = thumbFollowRoot;
    this.tvBtnLikeText = tvBtnLikeText;
    this.tvClosePrefix = tvClosePrefix;
    this.tvCloseSuffix = tvCloseSuffix;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutThumbLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays unattached and gets no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutThumbLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build matching layout params. With attachToRoot false,
    // adding is left to attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(LayoutIds.video_layout_thumb_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutThumbLikeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step records id before its lookup, so a break carries out the identifier of the first
    // child not found. Children listed later are never checked.
    missingId: {
      id = ViewIds.btn_like;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = ViewIds.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_btn_like_icon;
      AppCompatImageView ivBtnLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLikeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_close_back;
      AppCompatImageView ivCloseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBack == null) {
        break missingId;
      }

      id = ViewIds.ll_close_tip;
      LinearLayout llCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (llCloseTip == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, since findChildViewById searches only below the
      // root and would not return it. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout thumbFollowRoot = (ConstraintLayout) rootView;

      id = ViewIds.tv_btn_like_text;
      TextView tvBtnLikeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLikeText == null) {
        break missingId;
      }

      id = ViewIds.tv_close_prefix;
      TextView tvClosePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrefix == null) {
        break missingId;
      }

      id = ViewIds.tv_close_suffix;
      TextView tvCloseSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSuffix == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and thumbFollowRoot receive the same view.
      return new VideoLayoutThumbLikeBinding((ConstraintLayout) rootView, btnLike, cardContainer,
          ivBtnLikeIcon, ivCloseBack, llCloseTip, thumbFollowRoot, tvBtnLikeText, tvClosePrefix,
          tvCloseSuffix, tvSubtitle, tvTitle);
    }
    // Reached only by a break. The recorded id becomes its resource name so the exception says
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
