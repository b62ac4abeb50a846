/*
 * Binds the tab_item_ogv_subzone_hot_play_card layout, a ConstraintLayout card whose seventeen
 * child views become typed public fields: images, a badge, texts, a progress bar, spacers, a
 * constraint barrier and a view stub. The inflate overloads inflate the layout, attach it to a
 * parent when asked and pass its root to bind. bind resolves every child by ID in the same order
 * as the fields and builds the binding only if all of them are found. A single missing child stops
 * binding with a NullPointerException that names that child's resource.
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

public final class TabItemOgvSubzoneHotPlayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badge;

  /**
   * Barrier is a View subclass, so findChildViewById returns it like any other child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A nested ConstraintLayout separate from rootView, found as a descendant rather than by casting
   * the root.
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

  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub before it is expanded. Once the stub is inflated it is replaced in the
   * hierarchy, so this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub vsLottieCornerMark;

  private TabItemOgvSubzoneHotPlayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView badge, @NonNull Barrier barrier, @NonNull ConstraintLayout cardBg,
      @NonNull TextView deleteBtn, @NonNull BiliImageView deleteCover,
      @NonNull SimpleDraweeView ivCover, @NonNull SimpleDraweeView ivMarker,
      @NonNull CircleImageView ivPortrait, @NonNull ProgressBar pbHistory, @NonNull Space space,
      @NonNull Space spaceInfo, @NonNull TextView tvDuration, @NonNull TextView tvInfo,
      @NonNull BoldTextView tvLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ViewStub vsLottieCornerMark) {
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
  public static TabItemOgvSubzoneHotPlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card root's layout attributes have no parent to resolve against, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOgvSubzoneHotPlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the card root. The addView that follows attaches it
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(LayoutRes3.tab_item_ogv_subzone_hot_play_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOgvSubzoneHotPlayCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same steps: set id, search the root's descendants, and break
    // on null. After a break, id still holds the failing ID. For example, if pb_history is absent
    // while the eight views before it were found, the exception names pb_history and the later
    // lookups never run.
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

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all seventeen children were found.
      return new TabItemOgvSubzoneHotPlayCardBinding((ConstraintLayout) rootView, badge, barrier,
          cardBg, deleteBtn, deleteCover, ivCover, ivMarker, ivPortrait, pbHistory, space,
          spaceInfo, tvDuration, tvInfo, tvLabel, tvSubtitle, tvTitle, vsLottieCornerMark);
    }
    // Runs only after a break, turning the int ID into its resource name so the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
