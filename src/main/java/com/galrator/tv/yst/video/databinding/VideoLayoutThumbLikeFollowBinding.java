/*
 * Binds the views of the video_layout_thumb_like_follow layout to typed fields, so callers can
 * reach each child without their own lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind finds thirteen children by their IdRes9 IDs and creates the object through the
 * private constructor. The root must be a ConstraintLayout, because it fills both the getRoot
 * field and thumbFollowRoot. If any required child is absent, bind throws a NullPointerException
 * naming that ID rather than returning a partly filled binding.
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

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class VideoLayoutThumbLikeFollowBinding implements ViewBinding {
  /**
   * This is the same object as thumbFollowRoot, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final AppCompatImageView ivBtnFollowIcon;

  @NonNull
  public final AppCompatImageView ivBtnLikeIcon;

  @NonNull
  public final AppCompatImageView ivCloseBack;

  @NonNull
  public final LinearLayout llCloseTip;

  /**
   * Not found by ID: bind fills it by casting the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout thumbFollowRoot;

  @NonNull
  public final TextView tvBtnFollowText;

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

  /**
   * Private, so instances come only from bind, and bind has already checked that every argument is
   * non-null.
   */
  private VideoLayoutThumbLikeFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnFollow, @NonNull LinearLayout btnLike,
      @NonNull ConstraintLayout cardContainer, @NonNull AppCompatImageView ivBtnFollowIcon,
      @NonNull AppCompatImageView ivBtnLikeIcon, @NonNull AppCompatImageView ivCloseBack,
      @NonNull LinearLayout llCloseTip, @NonNull ConstraintLayout thumbFollowRoot,
      @NonNull TextView tvBtnFollowText, @NonNull TextView tvBtnLikeText,
      @NonNull TextView tvClosePrefix, @NonNull TextView tvCloseSuffix,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnLike = btnLike;
    this.cardContainer = cardContainer;
    this.ivBtnFollowIcon = ivBtnFollowIcon;
    this.ivBtnLikeIcon = ivBtnLikeIcon;
    this.ivCloseBack = ivCloseBack;
    this.llCloseTip = llCloseTip;
    this.thumbFollowRoot = thumbFollowRoot;
    this.tvBtnFollowText = tvBtnFollowText;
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

  /**
   * With no parent, the layout params declared on the XML root are ignored and the root stays
   * detached.
   */
  @NonNull
  public static VideoLayoutThumbLikeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutThumbLikeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params for the
    // root; attaching, if asked for, is done by addView below.
    View root = inflater.inflate(LayoutRes10.video_layout_thumb_like_follow, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutThumbLikeFollowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if btn_follow
      // exists but btn_like does not, id still holds IdRes9.btn_like at the break, and that name
      // is reported.
      id = IdRes9.btn_follow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = IdRes9.btn_like;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = IdRes9.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = IdRes9.iv_btn_follow_icon;
      AppCompatImageView ivBtnFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnFollowIcon == null) {
        break missingId;
      }

      id = IdRes9.iv_btn_like_icon;
      AppCompatImageView ivBtnLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLikeIcon == null) {
        break missingId;
      }

      id = IdRes9.iv_close_back;
      AppCompatImageView ivCloseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBack == null) {
        break missingId;
      }

      id = IdRes9.ll_close_tip;
      LinearLayout llCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (llCloseTip == null) {
        break missingId;
      }

      // The root itself backs this field. It is cast rather than looked up, and the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout thumbFollowRoot = (ConstraintLayout) rootView;

      id = IdRes9.tv_btn_follow_text;
      TextView tvBtnFollowText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFollowText == null) {
        break missingId;
      }

      id = IdRes9.tv_btn_like_text;
      TextView tvBtnLikeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLikeText == null) {
        break missingId;
      }

      id = IdRes9.tv_close_prefix;
      TextView tvClosePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrefix == null) {
        break missingId;
      }

      id = IdRes9.tv_close_suffix;
      TextView tvCloseSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSuffix == null) {
        break missingId;
      }

      id = IdRes9.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, so every field passed here is non-null.
      return new VideoLayoutThumbLikeFollowBinding((ConstraintLayout) rootView, btnFollow, btnLike,
          cardContainer, ivBtnFollowIcon, ivBtnLikeIcon, ivCloseBack, llCloseTip, thumbFollowRoot,
          tvBtnFollowText, tvBtnLikeText, tvClosePrefix, tvCloseSuffix, tvSubtitle, tvTitle);
    }
    // Reached only through a break. getResourceName turns the failed integer ID into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
