/*
 * Inflates the tab_view_topic_card layout, whose root must be a ConstraintLayout, and binds nine
 * required children, including a Guideline, a badge, an ad label and title views. Both inflate
 * overloads first produce a detached root, attach it only on request, then hand it to bind. bind
 * checks each child in turn and throws, naming the first one absent, so a binding never exists
 * with a null view field.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.AdLabelView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class TabViewTopicCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; because of the cast in bind, a root that is not a ConstraintLayout fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivCover;

  @NonNull
  public final BadgeView bvBadge;

  /**
   * A Guideline is bound like any other view, so if gl_half is absent the whole bind fails.
   */
  @NonNull
  public final Guideline glHalf;

  @NonNull
  public final ScalableImageView ivCornerMark;

  @NonNull
  public final LottieAnimationView ivLottieMarker;

  @NonNull
  public final AdLabelView tvAdMark;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvSingleTitle;

  @NonNull
  public final BoldTextView tvTopTitle;

  private TabViewTopicCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivCover, @NonNull BadgeView bvBadge, @NonNull Guideline glHalf,
      @NonNull ScalableImageView ivCornerMark, @NonNull LottieAnimationView ivLottieMarker,
      @NonNull AdLabelView tvAdMark, @NonNull TextView tvBottomTitle,
      @NonNull TextView tvSingleTitle, @NonNull BoldTextView tvTopTitle) {
    this.rootView = rootView;
    this.bivCover = bivCover;
    this.bvBadge = bvBadge;
    this.glHalf = glHalf;
    this.ivCornerMark = ivCornerMark;
    this.ivLottieMarker = ivLottieMarker;
    this.tvAdMark = tvAdMark;
    this.tvBottomTitle = tvBottomTitle;
    this.tvSingleTitle = tvSingleTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so they come from
   * whatever container the caller later adds it to.
   */
  @NonNull
  public static TabViewTopicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewTopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the card's own root, which bind
    // needs; the optional attach follows.
    View root = inflater.inflate(LayoutIds.tab_view_topic_card, parent, false);
    // Requires a non-null parent when true; with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewTopicCardBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, and each failure jumps past the constructor with id
    // left at that lookup; for example, with bv_badge absent the message names bv_badge even if
    // later views are missing too.
    missingId: {
      id = IdRes6.biv_cover;
      BiliImageView bivCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCover == null) {
        break missingId;
      }

      id = IdRes6.bv_badge;
      BadgeView bvBadge = ViewBindings.findChildViewById(rootView, id);
      if (bvBadge == null) {
        break missingId;
      }

      id = IdRes6.gl_half;
      Guideline glHalf = ViewBindings.findChildViewById(rootView, id);
      if (glHalf == null) {
        break missingId;
      }

      id = IdRes6.iv_corner_mark;
      ScalableImageView ivCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMark == null) {
        break missingId;
      }

      id = IdRes6.iv_lottie_marker;
      LottieAnimationView ivLottieMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieMarker == null) {
        break missingId;
      }

      id = IdRes6.tv_ad_mark;
      AdLabelView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      id = IdRes6.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_single_title;
      TextView tvSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_top_title;
      BoldTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast happens here, after the
      // child checks, so a missing child is reported before a wrong root type.
      return new TabViewTopicCardBinding((ConstraintLayout) rootView, bivCover, bvBadge, glHalf,
          ivCornerMark, ivLottieMarker, tvAdMark, tvBottomTitle, tvSingleTitle, tvTopTitle);
    }
    // getResourceName turns the int id into its resource name; if the id is not defined in the
    // root's resources, this call itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
