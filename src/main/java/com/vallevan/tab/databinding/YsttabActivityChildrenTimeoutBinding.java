/*
 * Binds the views of the children timeout screen layout to typed fields, so callers reach each
 * view without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already-inflated root to bind. Both paths end in bind, which looks
 * up all eleven required children by id under the root and passes them to the private constructor.
 * Construction only succeeds when every child is present, so every public field is non-null once
 * an instance exists.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrator.tv.yst.ui.main.children.widget.FocusBoldTextView;
import com.galrator.tv.yst.widget.BoldTextView;

/**
 * Holds the root plus eleven child views in final fields set once in the constructor, so a binding
 * describes one inflated hierarchy for its whole life.
 */
public final class YsttabActivityChildrenTimeoutBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot, which returns it typed as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout exit;

  @NonNull
  public final BiliImageView ivExit;

  @NonNull
  public final BiliImageView ivUnlockIcon;

  /**
   * lottieBg, staticBg and svgaBg are three separate background views, and bind fails if any one
   * of the three is absent from the layout.
   */
  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final BiliImageView staticBg;

  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final FocusBoldTextView tvExit;

  @NonNull
  public final BoldTextView tvInfo;

  @NonNull
  public final BoldTextView tvTime;

  @NonNull
  public final FocusBoldTextView tvUnlock;

  @NonNull
  public final ConstraintLayout unlock;

  private YsttabActivityChildrenTimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exit, @NonNull BiliImageView ivExit,
      @NonNull BiliImageView ivUnlockIcon, @NonNull LottieAnimationView lottieBg,
      @NonNull BiliImageView staticBg, @NonNull SVGAImageView svgaBg,
      @NonNull FocusBoldTextView tvExit, @NonNull BoldTextView tvInfo,
      @NonNull BoldTextView tvTime, @NonNull FocusBoldTextView tvUnlock,
      @NonNull ConstraintLayout unlock) {
    this.rootView = rootView;
    this.exit = exit;
    this.ivExit = ivExit;
    this.ivUnlockIcon = ivUnlockIcon;
    this.lottieBg = lottieBg;
    this.staticBg = staticBg;
    this.svgaBg = svgaBg;
    this.tvExit = tvExit;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
    this.tvUnlock = tvUnlock;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabActivityChildrenTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabActivityChildrenTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true the inflater would
    // return the parent instead, and bind would search the wrong view. A given parent still
    // supplies layout params for the root.
    View root = inflater.inflate(LayoutIds.ysttab_activity_children_timeout, parent, false);
    // Attaching happens after inflation through an explicit addView, so attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabActivityChildrenTimeoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below; the block's
    // last statement returns, so control reaches the error path only through a break.
    missingId: {
      id = IdRes6.exit;
      // findChildViewById searches the root's descendants for the id, and the result is assigned
      // to the declared type, so a view of a different class under this id throws
      // ClassCastException instead of being reported as missing.
      ConstraintLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = IdRes6.iv_exit;
      BiliImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = IdRes6.iv_unlock_icon;
      BiliImageView ivUnlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockIcon == null) {
        break missingId;
      }

      id = IdRes6.lottie_bg;
      LottieAnimationView lottieBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieBg == null) {
        break missingId;
      }

      id = IdRes6.static_bg;
      BiliImageView staticBg = ViewBindings.findChildViewById(rootView, id);
      if (staticBg == null) {
        break missingId;
      }

      id = IdRes6.svga_bg;
      SVGAImageView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = IdRes6.tv_exit;
      FocusBoldTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = IdRes6.tv_info;
      BoldTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = IdRes6.tv_time;
      BoldTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = IdRes6.tv_unlock;
      FocusBoldTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = IdRes6.unlock;
      ConstraintLayout unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // The root cast comes only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after the missing-view checks have
      // passed.
      return new YsttabActivityChildrenTimeoutBinding((ConstraintLayout) rootView, exit, ivExit,
          ivUnlockIcon, lottieBg, staticBg, svgaBg, tvExit, tvInfo, tvTime, tvUnlock, unlock);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the message
    // names the view. For example, if both lottie_bg and tv_time are absent, the message names
    // lottie_bg because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
