/*
 * Binds the up-detail screen layout by finding eleven required child views by id and holding them
 * as public final fields next to a FrameLayout root. Both inflate overloads build the view tree
 * and hand its root to bind. The constructor is private, so bind is the only place a binding is
 * created. bind looks the views up in a fixed order and throws on the first one that is absent, so
 * a binding it returns never holds a null field. Callers then reach the views through the fields
 * and display the whole tree through getRoot.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.ui.continuous.widget.UpperFollowWidget;
import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class FragmentUpDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is the view
   * passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ctsVideoPlay;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final UpperFollowWidget followContainer;

  @NonNull
  public final SimpleDraweeView ivContentCover;

  @NonNull
  public final TvRecyclerView leftRegionRecycler;

  @NonNull
  public final BaseRecyclerView rightContentRecycler;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  @NonNull
  public final CircleImageView upAvatar;

  @NonNull
  public final BoldTextView upTitle;

  /**
   * Found among rootView's descendants by id, so it is never the FrameLayout root itself.
   */
  @NonNull
  public final ConstraintLayout upsRoot;

  @NonNull
  public final TextView videoCount;

  /**
   * Instances come only from bind, which has already checked every argument against null before
   * calling here.
   */
  private FragmentUpDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ctsVideoPlay, @NonNull TextView fansCount,
      @NonNull UpperFollowWidget followContainer, @NonNull SimpleDraweeView ivContentCover,
      @NonNull TvRecyclerView leftRegionRecycler, @NonNull BaseRecyclerView rightContentRecycler,
      @NonNull UniteTitleCoverLayout uniteCoverLayout, @NonNull CircleImageView upAvatar,
      @NonNull BoldTextView upTitle, @NonNull ConstraintLayout upsRoot,
      @NonNull TextView videoCount) {
    this.rootView = rootView;
    this.ctsVideoPlay = ctsVideoPlay;
    this.fansCount = fansCount;
    this.followContainer = followContainer;
    this.ivContentCover = ivContentCover;
    this.leftRegionRecycler = leftRegionRecycler;
    this.rightContentRecycler = rightContentRecycler;
    this.uniteCoverLayout = uniteCoverLayout;
    this.upAvatar = upAvatar;
    this.upTitle = upTitle;
    this.upsRoot = upsRoot;
    this.videoCount = videoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, even when attaching, makes LayoutInflater return the
    // layout's own root rather than parent, while a non-null parent still supplies layout params;
    // attachment is then done separately by addView.
    View root = inflater.inflate(LayoutRes2.fragment_up_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so inflated trees and trees supplied from outside pass the
    // same missing-view check.
    return bind(root);
  }

  @NonNull
  public static FragmentUpDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so at any break id names exactly the view just missed.
    // For example, if cts_video_play is found but fans_count is not, the block exits with id equal
    // to IdRes2.fans_count and none of the later views is searched.
    missingId: {
      id = IdRes2.cts_video_play;
      // findChildViewById returns null rather than throwing when no child has the id, and that
      // null is what drives each break.
      FrameLayout ctsVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ctsVideoPlay == null) {
        break missingId;
      }

      id = IdRes2.fans_count;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = IdRes2.follow_container;
      UpperFollowWidget followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = IdRes2.iv_content_cover;
      SimpleDraweeView ivContentCover = ViewBindings.findChildViewById(rootView, id);
      if (ivContentCover == null) {
        break missingId;
      }

      id = IdRes2.left_region_recycler;
      TvRecyclerView leftRegionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leftRegionRecycler == null) {
        break missingId;
      }

      id = IdRes2.right_content_recycler;
      BaseRecyclerView rightContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rightContentRecycler == null) {
        break missingId;
      }

      id = IdRes2.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      id = IdRes2.up_avatar;
      CircleImageView upAvatar = ViewBindings.findChildViewById(rootView, id);
      if (upAvatar == null) {
        break missingId;
      }

      id = IdRes2.up_title;
      BoldTextView upTitle = ViewBindings.findChildViewById(rootView, id);
      if (upTitle == null) {
        break missingId;
      }

      id = IdRes2.ups_root;
      ConstraintLayout upsRoot = ViewBindings.findChildViewById(rootView, id);
      if (upsRoot == null) {
        break missingId;
      }

      id = IdRes2.video_count;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentUpDetailBinding((FrameLayout) rootView, ctsVideoPlay, fansCount,
          followContainer, ivContentCover, leftRegionRecycler, rightContentRecycler,
          uniteCoverLayout, upAvatar, upTitle, upsRoot, videoCount);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
