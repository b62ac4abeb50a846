/*
 * Holds typed references to the views of the player control layout, so callers can reach them
 * without looking them up again. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and calls the private constructor
 * only after every lookup succeeds, so a built instance never holds a null field. If any child is
 * missing, bind throws instead of returning a partial binding. The share button child is wrapped
 * in its own nested binding, and the ViewStub fields remain stubs until callers inflate them.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.galrator.tv.yst.video.unite.ui.BottomVerticalViewV2;
import com.galrator.tv.yst.video.widget.control.PlayerUniteSeekBar;
import com.galrator.tv.yst.video.widget.control.progressbar.HighEnergyFocusView;
import com.galrator.tv.yst.video.widget.control.progressbar.PlayerSeekTagContainer;
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView;
import com.galrator.tv.yst.widget.BoldTextView;

/**
 * Every field is final and set once by the private constructor, so an instance does not change
 * after bind returns it.
 */
public final class PlayerControlWidgetBinding implements ViewBinding {
  /**
   * The inflated root. bind passes this same object as clRoot too, so both fields refer to one
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomVerticalViewV2 bvRecommend;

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

  @NonNull
  public final ConstraintLayout ivSeekTip;

  @NonNull
  public final ProgressBar llEpisodeHintLoading;

  @NonNull
  public final LinearLayout llEpisodeHintView;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final BiliImageView noTrySeeBgCover;

  @NonNull
  public final PlayerControlTitleLayout playerControlTitle;

  /**
   * A ViewStub is a placeholder until it is inflated, and after inflation it leaves the hierarchy.
   * This field and every other ViewStub field below keep pointing at the stub, not at the content
   * it inflated.
   */
  @NonNull
  public final ViewStub playerLiveShareBtn;

  /**
   * A nested binding built from the share button child, so its inner views are reached through
   * this object rather than through a raw View.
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
   * Private, so instances come only from bind, which passes a non-null view for every argument
   * once all lookups have succeeded.
   */
  private PlayerControlWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomVerticalViewV2 bvRecommend, @NonNull ConstraintLayout clRoot,
      @NonNull BiliImageView confirmView, @NonNull RecyclerView controlRecommendList,
      @NonNull BoldTextView controlRecommendTitle,
      @NonNull DanmakuSettingGuide danmakuSettingGuideView, @NonNull FrameLayout flMenuContainer,
      @NonNull PlayerSeekTagContainer flSeekTagContainer,
      @NonNull HighEnergyFocusView highEnergyFocusView, @NonNull ImageView ivPlayState,
      @NonNull ConstraintLayout ivSeekTip, @NonNull ProgressBar llEpisodeHintLoading,
      @NonNull LinearLayout llEpisodeHintView, @NonNull LinearLayout llRecommend,
      @NonNull BiliImageView noTrySeeBgCover,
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
    this.rootView = rootView;
    this.bvRecommend = bvRecommend;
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
    this.llEpisodeHintLoading = llEpisodeHintLoading;
    this.llEpisodeHintView = llEpisodeHintView;
    this.llRecommend = llRecommend;
    this.noTrySeeBgCover = noTrySeeBgCover;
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
    // Returns the layout root, as ViewBinding requires. Callers that built the binding with
    // attachToParent false must add this view themselves.
    return rootView;
  }

  @NonNull
  public static PlayerControlWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are not applied. Callers that need them must use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but never attaches here, so the inflater can build layout parameters from
    // parent without adding the view. Attaching is done by hand on the next lines.
    View root = inflater.inflate(LayoutRes10.player_control_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the exception comes when the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Checks run in the same order as the fields, so when several children are missing, only the
   * first one in this order is reported. No partial binding is ever returned.
   */
  @NonNull
  public static PlayerControlWidgetBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its ID still in "id".
    int id;
    missingId: {
      id = IdRes9.bv_recommend;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches, and that null is the only condition tested at each step. The result takes the
      // variable's type, so a view of another class fails at the assignment with
      // ClassCastException instead of reaching the error branch.
      BottomVerticalViewV2 bvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (bvRecommend == null) {
        break missingId;
      }

      // clRoot is the root itself, not a looked-up child. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, and that happens only after bv_recommend has been
      // found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = IdRes9.confirm_view;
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

      id = IdRes9.ll_episode_hint_loading;
      ProgressBar llEpisodeHintLoading = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodeHintLoading == null) {
        break missingId;
      }

      id = IdRes9.ll_episode_hint_view;
      LinearLayout llEpisodeHintView = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodeHintView == null) {
        break missingId;
      }

      id = IdRes9.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = IdRes9.no_try_see_bg_cover;
      BiliImageView noTrySeeBgCover = ViewBindings.findChildViewById(rootView, id);
      if (noTrySeeBgCover == null) {
        break missingId;
      }

      id = IdRes9.player_control_title;
      PlayerControlTitleLayout playerControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerControlTitle == null) {
        break missingId;
      }

      id = IdRes9.player_live_share_btn;
      // A stub is found here only while it is still uninflated. Once it is inflated it is gone
      // from the hierarchy, so calling bind again on the same root would not find it at this step.
      ViewStub playerLiveShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerLiveShareBtn == null) {
        break missingId;
      }

      id = IdRes9.player_share_btn;
      // Looked up as a plain View because only its presence is checked here. Its inner views are
      // resolved by the nested binding on the next line.
      View playerShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerShareBtn == null) {
        break missingId;
      }
      // This is built before the remaining lookups, so the nested binding is created even if a
      // later check fails and no outer binding is returned.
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
      ViewStub uniteSetTip = ViewBindings.findChildViewById(rootView, id);
      if (uniteSetTip == null) {
        break missingId;
      }

      // The plain View fields are checked only for presence, and no subclass is required of them.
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

      // The last check. If it passes, all 34 lookups have succeeded, and together with the root
      // cast as clRoot every field has a value.
      id = IdRes9.vs_top_menu;
      ViewStub vsTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (vsTopMenu == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The root is passed twice, directly as
      // rootView and again through clRoot, and both are the same object.
      return new PlayerControlWidgetBinding((ConstraintLayout) rootView, bvRecommend, clRoot,
          confirmView, controlRecommendList, controlRecommendTitle, danmakuSettingGuideView,
          flMenuContainer, flSeekTagContainer, highEnergyFocusView, ivPlayState, ivSeekTip,
          llEpisodeHintLoading, llEpisodeHintView, llRecommend, noTrySeeBgCover, playerControlTitle,
          playerLiveShareBtn, binding_playerShareBtn, preloadBgCover, tagHorizantalView, tvPress,
          tvSeekTagTopTip, tvSeekTip, tvSeekTipButton, uniteMenuLayout, uniteProgressBar,
          uniteProgressLayout, uniteSetTip, vBg, vTopBg, viewStubV3, vsAdBtnBar, vsAdForbidOp,
          vsAdMark, vsTopMenu);
    }
    // Turns the saved ID into its resource name, in the package:type/entry form that
    // getResourceName returns. Example: if the layout has bv_recommend but no confirm_view, the
    // second check breaks out with id set to confirm_view, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as an unchecked NullPointerException from bind and from both
    // inflate overloads, which do not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
