/*
 * Gives typed access to the children of the item_child_small_card layout. Either inflate overload
 * builds the layout and calls bind on its root. bind resolves each required child by id in a fixed
 * order, throws on the first one that cannot be found, and otherwise passes all views to the
 * private constructor. The holder keeps only final view references.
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

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;

/**
 * One final field per required view; instances exist only after bind has found them all, and
 * getRoot returns the inflated root.
 */
public final class ItemChildSmallCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final Barrier barrier;

  /**
   * Looked up by id below the root, so it is not the same view as the root that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout cardBg;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final BiliImageView deleteCover;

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

  /**
   * Typed as BoldTextView, so if tv_label is a view of another class the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field keeps referring to the stub even after ViewStub.inflate() replaces it in the
   * hierarchy; the inflated view is the value inflate() returns.
   */
  @NonNull
  public final ViewStub vsLottieCornerMark;

  private ItemChildSmallCardBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView badge,
      @NonNull Barrier barrier, @NonNull ConstraintLayout cardBg, @NonNull TextView deleteBtn,
      @NonNull BiliImageView deleteCover, @NonNull SimpleDraweeView ivCover,
      @NonNull SimpleDraweeView ivMarker, @NonNull CircleImageView ivPortrait,
      @NonNull ProgressBar pbHistory, @NonNull Space space, @NonNull Space spaceInfo,
      @NonNull TextView tvDuration, @NonNull TextView tvInfo, @NonNull BoldTextView tvLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull ViewStub vsLottieCornerMark) {
    this.rootView = rootView;
    this.badge = badge;
    this.barrier = barrier;
    this.cardBg = cardBg;
    this.deleteBtn = deleteBtn;
    this.deleteCover = deleteCover;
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
  public static ItemChildSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false lets the inflater build layout params for it without attaching;
    // the addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.item_child_small_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildSmallCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Any failed lookup breaks to the error code after this block; the block is otherwise left
    // only by the return at its end.
    missingId: {
      // id always holds the id of the view being looked up, so a break leaves it on the one that
      // failed; for example, if delete_btn is absent, the lookups of badge, barrier and card_bg
      // succeed and the message names IdRes3.delete_btn.
      id = IdRes3.badge;
      // findChildViewById checks only views below rootView and gives null when none has the id;
      // its result is cast to the field's type as it is assigned.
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

      id = IdRes3.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = IdRes3.delete_cover;
      BiliImageView deleteCover = ViewBindings.findChildViewById(rootView, id);
      if (deleteCover == null) {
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

      // The root cast happens only after all seventeen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemChildSmallCardBinding((ConstraintLayout) rootView, badge, barrier, cardBg,
          deleteBtn, deleteCover, ivCover, ivMarker, ivPortrait, pbHistory, space, spaceInfo,
          tvDuration, tvInfo, tvLabel, tvSubtitle, tvTitle, vsLottieCornerMark);
    }
    // Resolves the numeric id to its package:type/entry resource name so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by throwing, never by returning null, which keeps bind's
    // @NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
