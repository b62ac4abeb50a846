/*
 * Wraps one inflated copy of the layout LayoutRes10.layout_kids_mode_guide_popup so callers reach
 * its views through final fields instead of repeated id lookups. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up ten descendants by id, uses the root itself
 * as the eleventh public view, and builds the object through the private constructor. It throws a
 * NullPointerException naming the first absent id, so a returned binding has every field set.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutKidsModeGuidePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clKidsGuideContent;

  @NonNull
  public final FrameLayout flKidsGuideRoot;

  @NonNull
  public final ImageView ivKidsGuideBackIcon;

  @NonNull
  public final BiliImageView ivKidsGuideBg;

  @NonNull
  public final LinearLayout llKidsGuideCountdown;

  @NonNull
  public final TextView tvKidsGuideBtn;

  @NonNull
  public final TextView tvKidsGuideCountdownPrefix;

  @NonNull
  public final TextView tvKidsGuideCountdownSuffix;

  @NonNull
  public final TextView tvKidsGuideSubtitle;

  @NonNull
  public final TextView tvKidsGuideTitle;

  @NonNull
  public final View vKidsGuideFallbackBg;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked for null.
   */
  private LayoutKidsModeGuidePopupBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clKidsGuideContent, @NonNull FrameLayout flKidsGuideRoot,
      @NonNull ImageView ivKidsGuideBackIcon, @NonNull BiliImageView ivKidsGuideBg,
      @NonNull LinearLayout llKidsGuideCountdown, @NonNull TextView tvKidsGuideBtn,
      @NonNull TextView tvKidsGuideCountdownPrefix, @NonNull TextView tvKidsGuideCountdownSuffix,
      @NonNull TextView tvKidsGuideSubtitle, @NonNull TextView tvKidsGuideTitle,
      @NonNull View vKidsGuideFallbackBg) {
    this.rootView = rootView;
    this.clKidsGuideContent = clKidsGuideContent;
    this.flKidsGuideRoot = flKidsGuideRoot;
    this.ivKidsGuideBackIcon = ivKidsGuideBackIcon;
    this.ivKidsGuideBg = ivKidsGuideBg;
    this.llKidsGuideCountdown = llKidsGuideCountdown;
    this.tvKidsGuideBtn = tvKidsGuideBtn;
    this.tvKidsGuideCountdownPrefix = tvKidsGuideCountdownPrefix;
    this.tvKidsGuideCountdownSuffix = tvKidsGuideCountdownSuffix;
    this.tvKidsGuideSubtitle = tvKidsGuideSubtitle;
    this.tvKidsGuideTitle = tvKidsGuideTitle;
    this.vKidsGuideFallbackBg = vKidsGuideFallbackBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKidsModeGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML get no LayoutParams, so the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKidsModeGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent only gives the root LayoutParams of
    // the right type, and the addView below does the attaching. A true flag with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(LayoutRes10.layout_kids_mode_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's own root: the lookups search the root's descendants, and the root is cast
   * to FrameLayout.
   */
  @NonNull
  public static LayoutKidsModeGuidePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the first failure is reported. For example, if both iv_kids_guide_bg and
      // tv_kids_guide_title are absent, the message names iv_kids_guide_bg because it is checked
      // earlier.
      id = IdRes9.cl_kids_guide_content;
      // findChildViewById is generic, so a view with this id but an incompatible class fails with
      // a ClassCastException here, not with the missing-view message.
      ConstraintLayout clKidsGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (clKidsGuideContent == null) {
        break missingId;
      }

      // The root is not looked up by id. A root that is not a FrameLayout fails this cast, but
      // only after the first lookup has succeeded.
      FrameLayout flKidsGuideRoot = (FrameLayout) rootView;

      id = IdRes9.iv_kids_guide_back_icon;
      ImageView ivKidsGuideBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKidsGuideBackIcon == null) {
        break missingId;
      }

      id = IdRes9.iv_kids_guide_bg;
      BiliImageView ivKidsGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivKidsGuideBg == null) {
        break missingId;
      }

      id = IdRes9.ll_kids_guide_countdown;
      LinearLayout llKidsGuideCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llKidsGuideCountdown == null) {
        break missingId;
      }

      id = IdRes9.tv_kids_guide_btn;
      TextView tvKidsGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvKidsGuideBtn == null) {
        break missingId;
      }

      id = IdRes9.tv_kids_guide_countdown_prefix;
      TextView tvKidsGuideCountdownPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvKidsGuideCountdownPrefix == null) {
        break missingId;
      }

      id = IdRes9.tv_kids_guide_countdown_suffix;
      TextView tvKidsGuideCountdownSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvKidsGuideCountdownSuffix == null) {
        break missingId;
      }

      id = IdRes9.tv_kids_guide_subtitle;
      TextView tvKidsGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKidsGuideSubtitle == null) {
        break missingId;
      }

      id = IdRes9.tv_kids_guide_title;
      TextView tvKidsGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKidsGuideTitle == null) {
        break missingId;
      }

      id = IdRes9.v_kids_guide_fallback_bg;
      View vKidsGuideFallbackBg = ViewBindings.findChildViewById(rootView, id);
      if (vKidsGuideFallbackBg == null) {
        break missingId;
      }

      return new LayoutKidsModeGuidePopupBinding((FrameLayout) rootView, clKidsGuideContent,
          flKidsGuideRoot, ivKidsGuideBackIcon, ivKidsGuideBg, llKidsGuideCountdown, tvKidsGuideBtn,
          tvKidsGuideCountdownPrefix, tvKidsGuideCountdownSuffix, tvKidsGuideSubtitle,
          tvKidsGuideTitle, vKidsGuideFallbackBg);
    }
    // id still holds the value set just before the failing lookup, and getResourceName gives its
    // package:type/entry form, so a missing title yields a message ending in
    // id/tv_kids_guide_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
