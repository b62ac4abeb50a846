/*
 * Binds the item_my_tab_card layout, rooted at a ConstraintLayout, to fifteen typed child views:
 * images, text lines, badge, a progress bar, layout helpers and a ViewStub. It follows the same
 * path as ItemLargeCardBinding: inflate(), then bind(), which looks children up in field order and
 * throws on the first one absent. It lacks that card's view-more group and types ivMarker as
 * SimpleDraweeView and tvLabel as BoldTextView.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;

public final class ItemMyTabCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout cardBg;

  @NonNull
  public final SimpleDraweeView ivCover;

  /**
   * Both the cover and the marker are SimpleDraweeView here, so the layout's iv_marker must be
   * that class or the typed lookup in bind() throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivMarker;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final ProgressBar pbHistory;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceInfo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvInfo;

  /**
   * tvLabel is a BoldTextView, unlike the plain TextView under the same id in
   * ItemLargeCardBinding.
   */
  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub as found at bind time. An inflated ViewStub removes itself from its parent, so
   * this reference then points to a detached view. A later bind() of the tree fails on this id
   * unless the inflated view reuses it.
   */
  @NonNull
  public final ViewStub vsLottieCornerMark;

  /**
   * Private; only bind() calls it, after every argument has been found non-null.
   */
  private ItemMyTabCardBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView badge,
      @NonNull Barrier barrier, @NonNull ConstraintLayout cardBg,
      @NonNull SimpleDraweeView ivCover, @NonNull SimpleDraweeView ivMarker,
      @NonNull CircleImageView ivPortrait, @NonNull ProgressBar pbHistory, @NonNull Space space,
      @NonNull Space spaceInfo, @NonNull TextView tvDuration, @NonNull TextView tvInfo,
      @NonNull BoldTextView tvLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ViewStub vsLottieCornerMark) {
    this.rootView = rootView;
    this.badge = badge;
    this.barrier = barrier;
    this.cardBg = cardBg;
    this.ivCover = ivCover;
    this.ivMarker = ivMarker;
    this.ivPortrait = ivPortrait;
    this.pbHistory = pbHistory;
    this.space = space;
    this.spaceInfo = spaceInfo;
    this.tvDuration = tvDuration;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vsLottieCornerMark = vsLottieCornerMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTabCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTabCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null, as the
    // addView below needs it.
    View root = inflater.inflate(LayoutRes3.item_my_tab_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen lookups in field order and stops at the first failure, so both the work done and
   * the id reported depend on that order.
   */
  @NonNull
  public static ItemMyTabCardBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = IdRes3.badge;
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = IdRes3.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = IdRes3.card_bg;
      ConstraintLayout cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = IdRes3.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Example: if every view up to iv_cover is present but iv_marker is not, id is
      // IdRes3.iv_marker at the break and the message names iv_marker. The remaining ten lookups
      // are skipped.
      id = IdRes3.iv_marker;
      SimpleDraweeView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes3.iv_portrait;
      CircleImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = IdRes3.pb_history;
      ProgressBar pbHistory = ViewBindings.findChildViewById(rootView, id);
      if (pbHistory == null) {
        break missingId;
      }

      id = IdRes3.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = IdRes3.space_info;
      Space spaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceInfo == null) {
        break missingId;
      }

      id = IdRes3.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = IdRes3.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = IdRes3.tv_label;
      BoldTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes3.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes3.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes3.vs_lottie_corner_mark;
      ViewStub vsLottieCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (vsLottieCornerMark == null) {
        break missingId;
      }

      // Reached only with all fifteen views found; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemMyTabCardBinding((ConstraintLayout) rootView, badge, barrier, cardBg, ivCover,
          ivMarker, ivPortrait, pbHistory, space, spaceInfo, tvDuration, tvInfo, tvLabel, tvSubtitle,
          tvTitle, vsLottieCornerMark);
    }
    // The full resource name makes the message show which id is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
