/*
 * Turns one inflated player-control layout, rooted in a ConstraintLayout, into a holder of typed
 * references to its children. Control runs from inflate, which loads the layout and optionally
 * attaches it, to bind, which looks up each required child by id and hands the results to the
 * private constructor. bind wraps the share-button child in its own LayoutShareBtnBinding. If a
 * required child is missing, no holder is built and a NullPointerException names the missing id.
 * All fields are final and assigned once, so the holder reflects the tree as it stood when bind
 * ran.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuSettingGuide;
import com.galrator.tv.yst.video.widget.control.PlayerUniteSeekBar;
import com.galrator.tv.yst.video.widget.control.progressbar.HighEnergyFocusView;
import com.galrator.tv.yst.video.widget.control.progressbar.PlayerSeekTagContainer;
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView;
import com.galrator.tv.yst.widget.BoldTextView;

/**
 * Only bind creates instances, and it checks every child for null first, so every field of a
 * constructed holder is non-null. The fields point at the live views rather than copies, so
 * changes made through them show on screen.
 */
public final class PlayerControlWidget186Group1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same ConstraintLayout object as rootView, because bind casts the root itself
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final BiliImageView confirmView;

  @NonNull
  public final RecyclerView controlRecommendList;

  @NonNull
  public final BoldTextView controlRecommendTitle;

  @NonNull
  public final DanmakuSettingGuide danmakuSettingGuideView;

  @NonNull
  public final FrameLayout flMenuContainer;

  @NonNull
  public final PlayerSeekTagContainer flSeekTagContainer;

  @NonNull
  public final HighEnergyFocusView highEnergyFocusView;

  @NonNull
  public final ImageView ivPlayState;

  /**
   * Typed as a ConstraintLayout container, so callers reach its contents through it rather than
   * treating it as an image.
   */
  @NonNull
  public final ConstraintLayout ivSeekTip;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final PlayerControlTitleLayout playerControlTitle;

  /**
   * Each ViewStub field keeps pointing at the stub after ViewStub.inflate() replaces it in the
   * hierarchy; the inflated view has to be taken from inflate()'s return value.
   */
  @NonNull
  public final ViewStub playerLiveShareBtn;

  /**
   * Holds a nested binding rather than a view; its root is the child found under the
   * player_share_btn id.
   */
  @NonNull
  public final LayoutShareBtnBinding playerShareBtn;

  @NonNull
  public final BiliImageView preloadBgCover;

  @NonNull
  public final TagHorizontalView tagHorizantalView;

  @NonNull
  public final TextView tvPress;

  @NonNull
  public final TextView tvSeekTagTopTip;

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

  @NonNull
  public final ViewStub uniteSetTip;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTopBg;

  /**
   * Like the other stubs here, these are resolved at bind time only in their uninflated form, so
   * later inflation does not update the field.
   */
  @NonNull
  public final ViewStub viewStubV3;

  @NonNull
  public final ViewStub vsAdBtnBar;

  @NonNull
  public final ViewStub vsAdForbidOp;

  @NonNull
  public final ViewStub vsAdMark;

  @NonNull
  public final ViewStub vsTopMenu;

  /**
   * Private, so bind's null checks cannot be bypassed; the parameters follow field order, and bind
   * must pass them in exactly this order.
   */
  private PlayerControlWidget186Group1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull BiliImageView confirmView,
      @NonNull RecyclerView controlRecommendList, @NonNull BoldTextView controlRecommendTitle,
      @NonNull DanmakuSettingGuide danmakuSettingGuideView, @NonNull FrameLayout flMenuContainer,
      @NonNull PlayerSeekTagContainer flSeekTagContainer,
      @NonNull HighEnergyFocusView highEnergyFocusView, @NonNull ImageView ivPlayState,
      @NonNull ConstraintLayout ivSeekTip, @NonNull LinearLayout llRecommend,
      @NonNull PlayerControlTitleLayout playerControlTitle, @NonNull ViewStub playerLiveShareBtn,
      @NonNull LayoutShareBtnBinding playerShareBtn, @NonNull BiliImageView preloadBgCover,
      @NonNull TagHorizontalView tagHorizantalView, @NonNull TextView tvPress,
      @NonNull TextView tvSeekTagTopTip, @NonNull TextView tvSeekTip,
      @NonNull TextView tvSeekTipButton, @NonNull RecyclerView uniteMenuLayout,
      @NonNull PlayerUniteSeekBar uniteProgressBar,
      @NonNull UniteProgressTextLayout uniteProgressLayout, @NonNull ViewStub uniteSetTip,
      @NonNull View vBg, @NonNull View vTopBg, @NonNull ViewStub viewStubV3,
      @NonNull ViewStub vsAdBtnBar, @NonNull ViewStub vsAdForbidOp, @NonNull ViewStub vsAdMark,
      @NonNull ViewStub vsTopMenu) {
    // Stored apart from clRoot even though bind passes the same instance for both.
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.confirmView = confirmView;
    this.controlRecommendList = controlRecommendList;
    this.controlRecommendTitle = controlRecommendTitle;
    this.danmakuSettingGuideView = danmakuSettingGuideView;
    this.flMenuContainer = flMenuContainer;
    this.flSeekTagContainer = flSeekTagContainer;
    this.highEnergyFocusView = highEnergyFocusView;
    this.ivPlayState = ivPlayState;
    this.ivSeekTip = ivSeekTip;
    this.llRecommend = llRecommend;
    this.playerControlTitle = playerControlTitle;
    this.playerLiveShareBtn = playerLiveShareBtn;
    this.playerShareBtn = playerShareBtn;
    this.preloadBgCover = preloadBgCover;
    this.tagHorizantalView = tagHorizantalView;
    this.tvPress = tvPress;
    this.tvSeekTagTopTip = tvSeekTagTopTip;
    this.tvSeekTip = tvSeekTip;
    this.tvSeekTipButton = tvSeekTipButton;
    this.uniteMenuLayout = uniteMenuLayout;
    this.uniteProgressBar = uniteProgressBar;
    this.uniteProgressLayout = uniteProgressLayout;
    this.uniteSetTip = uniteSetTip;
    this.vBg = vBg;
    this.vTopBg = vTopBg;
    this.viewStubV3 = viewStubV3;
    this.vsAdBtnBar = vsAdBtnBar;
    this.vsAdForbidOp = vsAdForbidOp;
    this.vsAdMark = vsAdMark;
    this.vsTopMenu = vsTopMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, which is what a caller adds to a parent or sets as content.
    return rootView;
  }

  @NonNull
  public static PlayerControlWidget186Group1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to build LayoutParams from, so the
    // root's layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlWidget186Group1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached while still passing parent, so LayoutInflater can build matching
    // LayoutParams; attaching is done by hand below, and the root stays the inflated view instead
    // of the parent.
    View root = inflater.inflate(LayoutRes10.player_control_widget_186_group_1, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the root has already been added to parent
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static PlayerControlWidget186Group1Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched for, which skips the return; only a pass through all lookups reaches the
    // constructor call.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = IdRes9.confirm_view;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // child with this id but of another type throws ClassCastException, not the missing-view
      // error. If confirm_view is absent, id stays at confirm_view and the message names that
      // resource.
      BiliImageView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = IdRes9.controlRecommendList;
      RecyclerView controlRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (controlRecommendList == null) {
        break missingId;
      }

      id = IdRes9.controlRecommendTitle;
      BoldTextView controlRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (controlRecommendTitle == null) {
        break missingId;
      }

      id = IdRes9.danmaku_setting_guide_view;
      // Lookups run in a fixed order and stop at the first miss, so when several children are
      // absent only the earliest one in this sequence is reported.
      DanmakuSettingGuide danmakuSettingGuideView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingGuideView == null) {
        break missingId;
      }

      id = IdRes9.fl_menu_container;
      FrameLayout flMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMenuContainer == null) {
        break missingId;
      }

      id = IdRes9.fl_seek_tag_container;
      PlayerSeekTagContainer flSeekTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSeekTagContainer == null) {
        break missingId;
      }

      id = IdRes9.high_energy_focus_view;
      HighEnergyFocusView highEnergyFocusView = ViewBindings.findChildViewById(rootView, id);
      if (highEnergyFocusView == null) {
        break missingId;
      }

      id = IdRes9.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = IdRes9.iv_seek_tip;
      ConstraintLayout ivSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekTip == null) {
        break missingId;
      }

      id = IdRes9.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = IdRes9.player_control_title;
      PlayerControlTitleLayout playerControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerControlTitle == null) {
        break missingId;
      }

      id = IdRes9.player_live_share_btn;
      // A ViewStub removes itself from the tree when inflated, so binding a tree whose stub was
      // already inflated fails here and throws.
      ViewStub playerLiveShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerLiveShareBtn == null) {
        break missingId;
      }

      id = IdRes9.player_share_btn;
      // Found as a plain View because it is the root of an included layout; its own children are
      // checked by the nested binding below.
      View playerShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerShareBtn == null) {
        break missingId;
      }
      // Any checks LayoutShareBtnBinding.bind makes on its children happen outside this method's
      // missingId handling, so their failures propagate from there unchanged.
      LayoutShareBtnBinding binding_playerShareBtn = LayoutShareBtnBinding.bind(playerShareBtn);

      id = IdRes9.preload_bg_cover;
      BiliImageView preloadBgCover = ViewBindings.findChildViewById(rootView, id);
      if (preloadBgCover == null) {
        break missingId;
      }

      id = IdRes9.tag_horizantal_view;
      TagHorizontalView tagHorizantalView = ViewBindings.findChildViewById(rootView, id);
      if (tagHorizantalView == null) {
        break missingId;
      }

      id = IdRes9.tv_press;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = IdRes9.tv_seek_tag_top_tip;
      TextView tvSeekTagTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTagTopTip == null) {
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

      id = IdRes9.unite_set_tip;
      // Same stub rule as above: this succeeds only while unite_set_tip has not been inflated.
      ViewStub uniteSetTip = ViewBindings.findChildViewById(rootView, id);
      if (uniteSetTip == null) {
        break missingId;
      }

      id = IdRes9.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = IdRes9.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = IdRes9.viewStubV3;
      ViewStub viewStubV3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubV3 == null) {
        break missingId;
      }

      id = IdRes9.vs_ad_btn_bar;
      ViewStub vsAdBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (vsAdBtnBar == null) {
        break missingId;
      }

      id = IdRes9.vs_ad_forbid_op;
      ViewStub vsAdForbidOp = ViewBindings.findChildViewById(rootView, id);
      if (vsAdForbidOp == null) {
        break missingId;
      }

      id = IdRes9.vs_ad_mark;
      ViewStub vsAdMark = ViewBindings.findChildViewById(rootView, id);
      if (vsAdMark == null) {
        break missingId;
      }

      id = IdRes9.vs_top_menu;
      ViewStub vsTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (vsTopMenu == null) {
        break missingId;
      }

      // Several neighbouring arguments share a type, such as the four TextViews and the five
      // trailing ViewStubs, so swapping two of them would still compile but bind the wrong views
      // to fields.
      return new PlayerControlWidget186Group1Binding((ConstraintLayout) rootView, clRoot,
          confirmView, controlRecommendList, controlRecommendTitle, danmakuSettingGuideView,
          flMenuContainer, flSeekTagContainer, highEnergyFocusView, ivPlayState, ivSeekTip,
          llRecommend, playerControlTitle, playerLiveShareBtn, binding_playerShareBtn,
          preloadBgCover, tagHorizantalView, tvPress, tvSeekTagTopTip, tvSeekTip, tvSeekTipButton,
          uniteMenuLayout, uniteProgressBar, uniteProgressLayout, uniteSetTip, vBg, vTopBg,
          viewStubV3, vsAdBtnBar, vsAdForbidOp, vsAdMark, vsTopMenu);
    }
    // getResourceName gives the full package:id/entry form, for example the tv_press entry under
    // the app package, and throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing child as a NullPointerException carrying the resource name, so callers
    // see which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
