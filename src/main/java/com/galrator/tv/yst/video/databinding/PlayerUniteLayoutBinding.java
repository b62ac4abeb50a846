/*
 * Binds the main player_unite_layout layout, whose root is a UnitConstraintLayout, exposing
 * thirteen required views. These include a Barrier, a RecyclerView, a ViewStub and several custom
 * widgets. The inflate overloads load the layout and call bind, and bind resolves each child by id
 * in a fixed order. uniteRoot is taken from the root itself, so it and rootView are the same
 * object. A binding is built only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget;
import com.galrator.tv.yst.video.ui.unite.UniteProgressTextLayout;
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView;
import com.galrator.tv.yst.video.unite.ui.UnitConstraintLayout;
import com.galrator.tv.yst.video.widget.control.PlayerUniteSeekBar;
import com.galrator.tv.yst.widget.DrawTextView;

public final class PlayerUniteLayoutBinding implements ViewBinding {
  @NonNull
  private final UnitConstraintLayout rootView;

  /**
   * This Barrier positions other views from its referenced views and draws nothing itself. It is
   * bound like any other required child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BottomVerticalView bottomView;

  @NonNull
  public final DrawTextView confirmView;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final LinearLayout ivSeekTip;

  @NonNull
  public final FrameLayout menuTimeContainer;

  @NonNull
  public final BiliImageView preloadBgCover;

  @NonNull
  public final RecyclerView uniteMenuLayout;

  @NonNull
  public final PlayerUniteSeekBar uniteProgressBar;

  @NonNull
  public final UniteProgressTextLayout uniteProgressLayout;

  /**
   * This field is the same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final UnitConstraintLayout uniteRoot;

  /**
   * This field remains the ViewStub itself, and inflating the stub swaps it out of the hierarchy.
   * Code that needs the inflated view must use the result of ViewStub.inflate().
   */
  @NonNull
  public final ViewStub uniteSetTip;

  @NonNull
  public final TopGroupWidget uniteTopLayout;

  private PlayerUniteLayoutBinding(@NonNull UnitConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull BottomVerticalView bottomView,
      @NonNull DrawTextView confirmView, @NonNull FrameLayout flProgressBar,
      @NonNull LinearLayout ivSeekTip, @NonNull FrameLayout menuTimeContainer,
      @NonNull BiliImageView preloadBgCover, @NonNull RecyclerView uniteMenuLayout,
      @NonNull PlayerUniteSeekBar uniteProgressBar,
      @NonNull UniteProgressTextLayout uniteProgressLayout,
      @NonNull UnitConstraintLayout uniteRoot, @NonNull ViewStub uniteSetTip,
      @NonNull TopGroupWidget uniteTopLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomView = bottomView;
    this.confirmView = confirmView;
    this.flProgressBar = flProgressBar;
    this.ivSeekTip = ivSeekTip;
    this.menuTimeContainer = menuTimeContainer;
    this.preloadBgCover = preloadBgCover;
    this.uniteMenuLayout = uniteMenuLayout;
    this.uniteProgressBar = uniteProgressBar;
    this.uniteProgressLayout = uniteProgressLayout;
    this.uniteRoot = uniteRoot;
    this.uniteSetTip = uniteSetTip;
    this.uniteTopLayout = uniteTopLayout;
  }

  @Override
  @NonNull
  public UnitConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root gains only layout params from a non-null parent. The
    // addView below attaches it, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.player_unite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before testing the view, so a break carries the first missing view's
    // id to the exception. The lookup order therefore decides which id is reported.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The id is written bottom_View, with a capital V, and must match the layout as spelled.
      id = ViewIds.bottom_View;
      BottomVerticalView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.confirm_view;
      DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = ViewIds.fl_progress_bar;
      FrameLayout flProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = ViewIds.iv_seek_tip;
      LinearLayout ivSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekTip == null) {
        break missingId;
      }

      id = ViewIds.menu_time_container;
      FrameLayout menuTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuTimeContainer == null) {
        break missingId;
      }

      id = ViewIds.preload_bg_cover;
      BiliImageView preloadBgCover = ViewBindings.findChildViewById(rootView, id);
      if (preloadBgCover == null) {
        break missingId;
      }

      id = ViewIds.unite_menu_layout;
      RecyclerView uniteMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteMenuLayout == null) {
        break missingId;
      }

      id = ViewIds.unite_progress_bar;
      PlayerUniteSeekBar uniteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uniteProgressBar == null) {
        break missingId;
      }

      id = ViewIds.unite_progress_layout;
      UniteProgressTextLayout uniteProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteProgressLayout == null) {
        break missingId;
      }

      // This cast runs only after the ten preceding lookups succeed. A root of another type throws
      // ClassCastException here, before unite_set_tip and unite_top_layout are checked.
      UnitConstraintLayout uniteRoot = (UnitConstraintLayout) rootView;

      id = ViewIds.unite_set_tip;
      ViewStub uniteSetTip = ViewBindings.findChildViewById(rootView, id);
      if (uniteSetTip == null) {
        break missingId;
      }

      id = ViewIds.unite_top_layout;
      TopGroupWidget uniteTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteTopLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as uniteRoot.
      return new PlayerUniteLayoutBinding((UnitConstraintLayout) rootView, barrier, bottomView,
          confirmView, flProgressBar, ivSeekTip, menuTimeContainer, preloadBgCover, uniteMenuLayout,
          uniteProgressBar, uniteProgressLayout, uniteRoot, uniteSetTip, uniteTopLayout);
    }
    // This line is reachable only through a break, so id is always the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
