/*
 * Holds typed references to the views of one card layout, so callers reach them without repeated
 * lookups. A binding comes either from inflate, which inflates the layout and passes the new root
 * to bind, or from bind called directly on a view inflated elsewhere. bind looks up fifteen child
 * views by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root itself must be a ConstraintLayout.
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
import com.galrator.tv.yst.widget.CircleImageView;

public final class ItemMyTabUpdateCardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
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

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so a
   * later bind on the same root finds no view with this id unless the inflated view carries it.
   */
  @NonNull
  public final ViewStub vsLottieCornerMark;

  private ItemMyTabUpdateCardBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView badge,
      @NonNull Barrier barrier, @NonNull ConstraintLayout cardBg,
      @NonNull SimpleDraweeView ivCover, @NonNull SimpleDraweeView ivMarker,
      @NonNull CircleImageView ivPortrait, @NonNull ProgressBar pbHistory, @NonNull Space space,
      @NonNull Space spaceInfo, @NonNull TextView tvDuration, @NonNull TextView tvInfo,
      @NonNull TextView tvLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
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
  public static ItemMyTabUpdateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTabUpdateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and the
    // returned view is the layout's own root. Attaching is done by addView below, which means a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.item_my_tab_update_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTabUpdateCardBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried, so it names the view that was missing.
    int id;
    // Each break leaves this labeled block, skips the return and lands at the error below.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = IdRes3.badge;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id.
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
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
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

      // The cast comes after all lookups, so a root of another type passes every id check and then
      // fails here with ClassCastException.
      return new ItemMyTabUpdateCardBinding((ConstraintLayout) rootView, badge, barrier, cardBg,
          ivCover, ivMarker, ivPortrait, pbHistory, space, spaceInfo, tvDuration, tvInfo, tvLabel,
          tvSubtitle, tvTitle, vsLottieCornerMark);
    }
    // Example: if badge is found but barrier is not, id is still IdRes3.barrier, and the message
    // ends with its full name as getResourceName returns it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
