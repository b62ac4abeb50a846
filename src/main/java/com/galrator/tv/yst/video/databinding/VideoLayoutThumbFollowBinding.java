/*
 * Binds the follow card layout to eleven typed fields: a ConstraintLayout root with a follow
 * button, a close tip, a title and a subtitle. inflate creates the tree and passes it to bind.
 * bind looks up ten children by id in a fixed order and throws on the first one absent. The
 * eleventh field is the root itself. A returned binding therefore holds non-null references in
 * every field, each set once in the private constructor.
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

public final class VideoLayoutThumbFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final AppCompatImageView ivBtnFollowIcon;

  @NonNull
  public final AppCompatImageView ivCloseBack;

  @NonNull
  public final LinearLayout llCloseTip;

  @NonNull
  public final ConstraintLayout thumbFollowRoot;

  @NonNull
  public final TextView tvBtnFollowText;

  @NonNull
  public final TextView tvClosePrefix;

  @NonNull
  public final TextView tvCloseSuffix;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private VideoLayoutThumbFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnFollow, @NonNull ConstraintLayout cardContainer,
      @NonNull AppCompatImageView ivBtnFollowIcon, @NonNull AppCompatImageView ivCloseBack,
      @NonNull LinearLayout llCloseTip, @NonNull ConstraintLayout thumbFollowRoot,
      @NonNull TextView tvBtnFollowText, @NonNull TextView tvClosePrefix,
      @NonNull TextView tvCloseSuffix, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.cardContainer = cardContainer;
    this.ivBtnFollowIcon = ivBtnFollowIcon;
    this.ivCloseBack = ivCloseBack;
    this.llCloseTip = llCloseTip;
    this.thumbFollowRoot = thumbFollowRoot;
    this.tvBtnFollowText = tvBtnFollowText;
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
  public static VideoLayoutThumbFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params. The caller
    // attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutThumbFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params for parent without adding the
    // view. attachToParent alone decides attaching, and when true parent must be non-null.
    View root = inflater.inflate(LayoutIds.video_layout_thumb_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutThumbFollowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups follow field order. For example, if both ll_close_tip and tv_title are absent, the
    // break happens at ll_close_tip, and that id is the one reported.
    missingId: {
      id = ViewIds.btn_follow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = ViewIds.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_btn_follow_icon;
      AppCompatImageView ivBtnFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnFollowIcon == null) {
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

      // Taken by casting the root instead of a lookup, because ViewBindings.findChildViewById
      // searches only beneath the given view and never returns the view itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before the remaining children
      // are checked.
      ConstraintLayout thumbFollowRoot = (ConstraintLayout) rootView;

      id = ViewIds.tv_btn_follow_text;
      TextView tvBtnFollowText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFollowText == null) {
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

      // The root goes in twice, as rootView and as thumbFollowRoot, so both fields refer to one
      // view.
      return new VideoLayoutThumbFollowBinding((ConstraintLayout) rootView, btnFollow, cardContainer,
          ivBtnFollowIcon, ivCloseBack, llCloseTip, thumbFollowRoot, tvBtnFollowText, tvClosePrefix,
          tvCloseSuffix, tvSubtitle, tvTitle);
    }
    // Only reached after a break. id still holds the failing lookup's identifier, and
    // getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
