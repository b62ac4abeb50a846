/*
 * Binds a ConstraintLayout-rooted control layout to fifteen typed child views. These include
 * custom title, seek bar, progress and bottom views, a RecyclerView, and a ViewStub. The inflate
 * overloads inflate the layout, attach it only on request, then hand it to bind. bind resolves
 * each id in declaration order and builds the holder only when every child exists. On the first
 * missing id it throws a NullPointerException carrying that id's resource name. The holder stores
 * only these final references.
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

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.video.ui.unite.UniteProgressTextLayout;
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlTitleLayout;
import com.galrator.tv.yst.video.unite.ui.ProjectionBottomVerticalView;
import com.galrator.tv.yst.video.widget.control.PlayerUniteSeekBar;

public final class ProjectionPlayerControlWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProjectionBottomVerticalView bottomView;

  @NonNull
  public final BiliImageView confirmView;

  @NonNull
  public final FrameLayout flMenuContainer;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivProj;

  @NonNull
  public final ConstraintLayout ivSeekTip;

  @NonNull
  public final PlayerControlTitleLayout playerControlTitle;

  /**
   * Same class as playerControlTitle but bound to a separate id, player_title_wedgit, so the two
   * are distinct views.
   */
  @NonNull
  public final PlayerControlTitleLayout playerTitleWedgit;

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
   * This field holds the ViewStub itself. Any view the stub later inflates is not reachable
   * through this field.
   */
  @NonNull
  public final ViewStub uniteSetTip;

  /**
   * Private, so instances come only from bind after all fifteen lookups succeed.
   */
  private ProjectionPlayerControlWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProjectionBottomVerticalView bottomView, @NonNull BiliImageView confirmView,
      @NonNull FrameLayout flMenuContainer, @NonNull ImageView ivPlayState,
      @NonNull ImageView ivProj, @NonNull ConstraintLayout ivSeekTip,
      @NonNull PlayerControlTitleLayout playerControlTitle,
      @NonNull PlayerControlTitleLayout playerTitleWedgit, @NonNull TextView tvPress,
      @NonNull TextView tvSeekTip, @NonNull TextView tvSeekTipButton,
      @NonNull RecyclerView uniteMenuLayout, @NonNull PlayerUniteSeekBar uniteProgressBar,
      @NonNull UniteProgressTextLayout uniteProgressLayout, @NonNull ViewStub uniteSetTip) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.confirmView = confirmView;
    this.flMenuContainer = flMenuContainer;
    this.ivPlayState = ivPlayState;
    this.ivProj = ivProj;
    this.ivSeekTip = ivSeekTip;
    this.playerControlTitle = playerControlTitle;
    this.playerTitleWedgit = playerTitleWedgit;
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
  public static ProjectionPlayerControlWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectionPlayerControlWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attachToParent is applied separately by addView.
    // Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(LayoutRes10.projection_player_control_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectionPlayerControlWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if iv_proj is absent, the four ids before it
      // were found, id holds iv_proj's value, and the ten after it are never checked.
      id = IdRes9.bottom_View;
      // findChildViewById searches below the root and returns null when no match exists. A view of
      // a different class throws ClassCastException at the assignment.
      ProjectionBottomVerticalView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = IdRes9.confirm_view;
      BiliImageView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = IdRes9.fl_menu_container;
      FrameLayout flMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMenuContainer == null) {
        break missingId;
      }

      id = IdRes9.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = IdRes9.iv_proj;
      ImageView ivProj = ViewBindings.findChildViewById(rootView, id);
      if (ivProj == null) {
        break missingId;
      }

      id = IdRes9.iv_seek_tip;
      ConstraintLayout ivSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekTip == null) {
        break missingId;
      }

      id = IdRes9.player_control_title;
      PlayerControlTitleLayout playerControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerControlTitle == null) {
        break missingId;
      }

      // Looked up after player_control_title. If both ids are absent, only player_control_title is
      // reported.
      id = IdRes9.player_title_wedgit;
      PlayerControlTitleLayout playerTitleWedgit = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleWedgit == null) {
        break missingId;
      }

      id = IdRes9.tv_press;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = IdRes9.tv_seek_tip;
      TextView tvSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTip == null) {
        break missingId;
      }

      id = IdRes9.tv_seek_tip_button;
      TextView tvSeekTipButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTipButton == null) {
        break missingId;
      }

      id = IdRes9.unite_menu_layout;
      RecyclerView uniteMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteMenuLayout == null) {
        break missingId;
      }

      id = IdRes9.unite_progress_bar;
      PlayerUniteSeekBar uniteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uniteProgressBar == null) {
        break missingId;
      }

      id = IdRes9.unite_progress_layout;
      UniteProgressTextLayout uniteProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteProgressLayout == null) {
        break missingId;
      }

      // Last lookup. A stub that has already been inflated and replaced is no longer in the
      // hierarchy, so a bind after that point reports unite_set_tip as missing.
      id = IdRes9.unite_set_tip;
      ViewStub uniteSetTip = ViewBindings.findChildViewById(rootView, id);
      if (uniteSetTip == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The cast requires the view passed to bind
      // to be a ConstraintLayout.
      return new ProjectionPlayerControlWidgetBinding((ConstraintLayout) rootView, bottomView,
          confirmView, flMenuContainer, ivPlayState, ivProj, ivSeekTip, playerControlTitle,
          playerTitleWedgit, tvPress, tvSeekTip, tvSeekTipButton, uniteMenuLayout,
          uniteProgressBar, uniteProgressLayout, uniteSetTip);
    }
    // Executed only after a break. It converts the stored id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
