/*
 * Binds the follow-widget layout's inflated view tree to typed fields, so callers reach its cover
 * image, follow and watch buttons, tip row and text views without repeated lookups. Both inflate
 * overloads end in bind, and bind can also take a root that was inflated elsewhere. bind resolves
 * every required child in a fixed order and throws on the first one that is absent. Any instance
 * that exists therefore holds a non-null view in every field, and the fields never change after
 * the private constructor sets them.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galrator.tv.yst.video.ui.widgets.IconTextButton;

public final class LayoutRecOgvFollowWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as recOgvFollowRoot
   * because bind casts the one passed view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivCover;

  @NonNull
  public final IconTextButton btnFollow;

  @NonNull
  public final IconTextButton btnWatch;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView ivBackDismissTipIcon;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout recOgvFollowRoot;

  @NonNull
  public final TextView tvBackDismissTipPrefix;

  @NonNull
  public final TextView tvBackDismissTipSuffix;

  @NonNull
  public final TextView tvCountdownHint;

  @NonNull
  public final TextView tvEpisodeInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private LayoutRecOgvFollowWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivCover, @NonNull IconTextButton btnFollow,
      @NonNull IconTextButton btnWatch, @NonNull ConstraintLayout cardContainer,
      @NonNull ImageView ivBackDismissTipIcon, @NonNull LinearLayout llTip,
      @NonNull ConstraintLayout recOgvFollowRoot, @NonNull TextView tvBackDismissTipPrefix,
      @NonNull TextView tvBackDismissTipSuffix, @NonNull TextView tvCountdownHint,
      @NonNull TextView tvEpisodeInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bivCover = bivCover;
    this.btnFollow = btnFollow;
    this.btnWatch = btnWatch;
    this.cardContainer = cardContainer;
    this.ivBackDismissTipIcon = ivBackDismissTipIcon;
    this.llTip = llTip;
    this.recOgvFollowRoot = recOgvFollowRoot;
    this.tvBackDismissTipPrefix = tvBackDismissTipPrefix;
    this.tvBackDismissTipSuffix = tvBackDismissTipSuffix;
    this.tvCountdownHint = tvCountdownHint;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutRecOgvFollowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecOgvFollowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params;
    // attaching happens separately below, and inflate returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(LayoutRes10.layout_rec_ogv_follow_widget, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView would otherwise throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Throws ClassCastException if rootView is
   * not a ConstraintLayout, and NullPointerException naming the first required child that cannot
   * be found.
   */
  @NonNull
  public static LayoutRecOgvFollowWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if the cover is found but the follow button is not, id ends as
      // IdRes9.btn_follow and the error names that resource.
      id = IdRes9.biv_cover;
      BiliImageView bivCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCover == null) {
        break missingId;
      }

      id = IdRes9.btn_follow;
      IconTextButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = IdRes9.btn_watch;
      IconTextButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = IdRes9.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = IdRes9.iv_back_dismiss_tip_icon;
      ImageView ivBackDismissTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDismissTipIcon == null) {
        break missingId;
      }

      id = IdRes9.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookups here search the views below
      // the root.
      ConstraintLayout recOgvFollowRoot = (ConstraintLayout) rootView;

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

      id = IdRes9.tv_countdown_hint;
      TextView tvCountdownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHint == null) {
        break missingId;
      }

      id = IdRes9.tv_episode_info;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all the @NonNull annotations on the fields
      // hold.
      return new LayoutRecOgvFollowWidgetBinding((ConstraintLayout) rootView, bivCover, btnFollow,
          btnWatch, cardContainer, ivBackDismissTipIcon, llTip, recOgvFollowRoot,
          tvBackDismissTipPrefix, tvBackDismissTipSuffix, tvCountdownHint, tvEpisodeInfo, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
