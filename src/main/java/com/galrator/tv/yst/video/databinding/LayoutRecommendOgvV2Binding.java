/*
 * Binds the second recommend layout, a smaller set of views: a cover image, a back-dismiss tip
 * icon with its prefix and suffix texts, a countdown text with its suffix, and a title. Callers
 * inflate through either overload or hand an inflated root to bind. bind looks up the children in
 * a fixed order, aborting on the first missing one with an exception naming its resource. The root
 * ConstraintLayout is stored twice, as rootView and as recOgvRoot.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutRecommendOgvV2Binding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind also assigns it to recOgvRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivCover;

  @NonNull
  public final ImageView ivBackDismissTipIcon;

  /**
   * Always the same object as rootView, since bind takes it from the cast root instead of an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout recOgvRoot;

  @NonNull
  public final TextView tvBackDismissTipPrefix;

  @NonNull
  public final TextView tvBackDismissTipSuffix;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownSuffix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private LayoutRecommendOgvV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivCover, @NonNull ImageView ivBackDismissTipIcon,
      @NonNull ConstraintLayout recOgvRoot, @NonNull TextView tvBackDismissTipPrefix,
      @NonNull TextView tvBackDismissTipSuffix, @NonNull TextView tvCountDown,
      @NonNull TextView tvCountDownSuffix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bivCover = bivCover;
    this.ivBackDismissTipIcon = ivBackDismissTipIcon;
    this.recOgvRoot = recOgvRoot;
    this.tvBackDismissTipPrefix = tvBackDismissTipPrefix;
    this.tvBackDismissTipSuffix = tvBackDismissTipSuffix;
    this.tvCountDown = tvCountDown;
    this.tvCountDownSuffix = tvCountDownSuffix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendOgvV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendOgvV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned view is the layout's root; attaching, when
    // asked for, is done by addView below.
    View root = inflater.inflate(LayoutRes10.layout_recommend_ogv_v2, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException
   * naming the first required child that is absent.
   */
  @NonNull
  public static LayoutRecommendOgvV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so on a break it still names the view that failed; for
      // example, a missing tv_count_down leaves id as IdRes9.tv_count_down.
      id = IdRes9.biv_cover;
      BiliImageView bivCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCover == null) {
        break missingId;
      }

      id = IdRes9.iv_back_dismiss_tip_icon;
      ImageView ivBackDismissTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDismissTipIcon == null) {
        break missingId;
      }

      // Uses the root itself, because the lookups in this method search the views beneath it.
      ConstraintLayout recOgvRoot = (ConstraintLayout) rootView;

      id = IdRes9.tv_back_dismiss_tip_prefix;
      TextView tvBackDismissTipPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDismissTipPrefix == null) {
        break missingId;
      }

      id = IdRes9.tv_back_dismiss_tip_suffix;
      TextView tvBackDismissTipSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDismissTipSuffix == null) {
        break missingId;
      }

      id = IdRes9.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = IdRes9.tv_count_down_suffix;
      TextView tvCountDownSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownSuffix == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRecommendOgvV2Binding((ConstraintLayout) rootView, bivCover,
          ivBackDismissTipIcon, recOgvRoot, tvBackDismissTipPrefix, tvBackDismissTipSuffix,
          tvCountDown, tvCountDownSuffix, tvTitle);
    }
    // Maps the failed numeric id to its package:type/entry name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
