/*
 * Gives typed access to the views of the child-mode player control layout, so callers don't need
 * to look up each view by ID themselves. Callers either use an inflate overload, which inflates
 * the layout and hands the root to bind, or pass an already inflated root straight to bind. bind
 * looks up each required child by ID in a fixed order and builds the holder only when every lookup
 * succeeds. The first missing view ends the lookups with an exception that names its resource.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.video.ui.unite.UniteProgressTextLayout;
import com.galrator.tv.yst.video.unite.child.ChildModeBottomVerticalView;
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlTitleLayout;
import com.galrator.tv.yst.video.widget.control.PlayerUniteSeekBar;
import com.galrator.tv.yst.video.widget.control.progressbar.HighEnergyFocusView;
import com.galrator.tv.yst.video.widget.control.progressbar.PlayerSeekTagContainer;
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView;

public final class PlayerControlChildModeWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChildModeBottomVerticalView bottomView;

  /**
   * This field holds the same object as rootView: bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout clChildModePlayControlContainer;

  @NonNull
  public final BiliImageView confirmView;

  @NonNull
  public final FrameLayout flMenuContainer;

  @NonNull
  public final PlayerSeekTagContainer flSeekTagContainer;

  @NonNull
  public final HighEnergyFocusView highEnergyFocusView;

  @NonNull
  public final ImageView ivPlayState;

  /**
   * The iv_seek_tip lookup result is assigned to a ConstraintLayout, so that view must be a
   * ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivSeekTip;

  @NonNull
  public final PlayerControlTitleLayout playerControlTitle;

  @NonNull
  public final TagHorizontalView tagHorizontalView;

  @NonNull
  public final TextView tvPress;

  @NonNull
  public final TextView tvSeekTip;

  @NonNull
  public final TextView tvSeekTipButton;

  @NonNull
  public final RecyclerView uniteMenuLayout;

  @NonNull
  public final PlayerUniteSeekBar uniteProgressBar;

  @NonNull
  public final UniteProgressTextLayout uniteProgressLayout;

  /**
   * Held as the ViewStub itself, so its content exists only after the stub is inflated elsewhere;
   * once inflated, the stub removes itself from the hierarchy and this reference no longer points
   * at the shown content.
   */
  @NonNull
  public final ViewStub uniteSetTip;

  /**
   * The fields are assigned without checks, because bind only calls this after all sixteen lookups
   * return non-null.
   */
  private PlayerControlChildModeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChildModeBottomVerticalView bottomView,
      @NonNull ConstraintLayout clChildModePlayControlContainer,
      @NonNull BiliImageView confirmView, @NonNull FrameLayout flMenuContainer,
      @NonNull PlayerSeekTagContainer flSeekTagContainer,
      @NonNull HighEnergyFocusView highEnergyFocusView, @NonNull ImageView ivPlayState,
      @NonNull ConstraintLayout ivSeekTip, @NonNull PlayerControlTitleLayout playerControlTitle,
      @NonNull TagHorizontalView tagHorizontalView, @NonNull TextView tvPress,
      @NonNull TextView tvSeekTip, @NonNull TextView tvSeekTipButton,
      @NonNull RecyclerView uniteMenuLayout, @NonNull PlayerUniteSeekBar uniteProgressBar,
      @NonNull UniteProgressTextLayout uniteProgressLayout, @NonNull ViewStub uniteSetTip) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clChildModePlayControlContainer = clChildModePlayControlContainer;
    this.confirmView = confirmView;
    this.flMenuContainer = flMenuContainer;
    this.flSeekTagContainer = flSeekTagContainer;
    this.highEnergyFocusView = highEnergyFocusView;
    this.ivPlayState = ivPlayState;
    this.ivSeekTip = ivSeekTip;
    this.playerControlTitle = playerControlTitle;
    this.tagHorizontalView = tagHorizontalView;
    this.tvPress = tvPress;
    this.tvSeekTip = tvSeekTip;
    this.tvSeekTipButton = tvSeekTipButton;
    this.uniteMenuLayout = uniteMenuLayout;
    this.uniteProgressBar = uniteProgressBar;
    this.uniteProgressLayout = uniteProgressLayout;
    this.uniteSetTip = uniteSetTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlChildModeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlChildModeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, and the view is added by hand below.
    // Passing parent still lets the inflater build layout params that suit it. If attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.player_control_child_mode_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and gives the same result either way, since it only searches
    // beneath root.
    return bind(root);
  }

  @NonNull
  public static PlayerControlChildModeWidgetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Any break below jumps past the return to the throw at the end, with id still holding the
    // lookup that failed.
    missingId: {
      id = ViewIds.bottom_View;
      ChildModeBottomVerticalView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup here; a root that is not a
      // ConstraintLayout fails with a ClassCastException.
      ConstraintLayout clChildModePlayControlContainer = (ConstraintLayout) rootView;

      id = ViewIds.confirm_view;
      BiliImageView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = ViewIds.fl_menu_container;
      FrameLayout flMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_seek_tag_container;
      PlayerSeekTagContainer flSeekTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSeekTagContainer == null) {
        break missingId;
      }

      id = ViewIds.high_energy_focus_view;
      HighEnergyFocusView highEnergyFocusView = ViewBindings.findChildViewById(rootView, id);
      if (highEnergyFocusView == null) {
        break missingId;
      }

      // Each lookup follows the same pattern: record the ID, search beneath the root, and stop at
      // the first null. Later views are never searched once one is missing.
      id = ViewIds.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = ViewIds.iv_seek_tip;
      ConstraintLayout ivSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekTip == null) {
        break missingId;
      }

      id = ViewIds.player_control_title;
      PlayerControlTitleLayout playerControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerControlTitle == null) {
        break missingId;
      }

      id = ViewIds.tag_horizontal_view;
      TagHorizontalView tagHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (tagHorizontalView == null) {
        break missingId;
      }

      id = ViewIds.tv_press;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = ViewIds.tv_seek_tip;
      TextView tvSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTip == null) {
        break missingId;
      }

      id = ViewIds.tv_seek_tip_button;
      TextView tvSeekTipButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTipButton == null) {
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

      id = ViewIds.unite_set_tip;
      ViewStub uniteSetTip = ViewBindings.findChildViewById(rootView, id);
      if (uniteSetTip == null) {
        break missingId;
      }

      // This is reached only when all sixteen child lookups succeeded. The root is cast again for
      // the rootView field, so the same object is passed twice.
      return new PlayerControlChildModeWidgetBinding((ConstraintLayout) rootView, bottomView,
          clChildModePlayControlContainer, confirmView, flMenuContainer, flSeekTagContainer,
          highEnergyFocusView, ivPlayState, ivSeekTip, playerControlTitle, tagHorizontalView,
          tvPress, tvSeekTip, tvSeekTipButton, uniteMenuLayout, uniteProgressBar,
          uniteProgressLayout, uniteSetTip);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name. For example,
    // if tv_press is absent, id still holds ViewIds.tv_press, and the message ends with that
    // view's entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
