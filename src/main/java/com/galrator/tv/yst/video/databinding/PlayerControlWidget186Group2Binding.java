/*
 * Binds the views of a player-control layout to typed fields, so callers can reach each child
 * without looking it up themselves. Callers either pass an existing view tree to bind, or call an
 * inflate method, which inflates the layout resource and hands the root to bind. bind looks up
 * each required child by id in a fixed order. The first id it cannot find aborts the bind with an
 * exception that names it. On success the private constructor sets every field once, and since all
 * fields are final, an instance stays tied to one view tree.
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
 * Implements ViewBinding so that generic code can reach the root through getRoot, while the public
 * final fields give direct access to each child.
 */
public final class PlayerControlWidget186Group2Binding implements ViewBinding {
  /**
   * The root passed to bind; it is the same object as clRoot, since bind casts that one root for
   * both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomVerticalViewV2 bvRecommend;

  /**
   * Same object as rootView, so reading this field and calling getRoot give the same
   * ConstraintLayout.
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
   * Holds the ViewStub itself. Once a caller inflates the stub, Android removes it from the
   * hierarchy, so the field still points at the detached stub and the new view must be taken from
   * the stub's inflate result; this holds for every ViewStub field here.
   */
  @NonNull
  public final ViewStub playerLiveShareBtn;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by id and wraps it,
   * so its children are reached through this object.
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
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the body only stores them.
   */
  private PlayerControlWidget186Group2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BottomVerticalViewV2 bvRecommend, @NonNull ConstraintLayout clRoot,
      @NonNull BiliImageView confirmView, @NonNull RecyclerView controlRecommendList,
      @NonNull BoldTextView controlRecommendTitle,
      @NonNull DanmakuSettingGuide danmakuSettingGuideView, @NonNull FrameLayout flMenuContainer,
      @NonNull PlayerSeekTagContainer flSeekTagContainer,
      @NonNull HighEnergyFocusView highEnergyFocusView, @NonNull ImageView ivPlayState,
      @NonNull ConstraintLayout ivSeekTip, @NonNull ProgressBar llEpisodeHintLoading,
      @NonNull LinearLayout llEpisodeHintView, @NonNull LinearLayout llRecommend,
      @NonNull BiliImageView noTrySeeBgCover,
      @NonNull PlayerControlTitleLayout playerControlTitle,
      @NonNull ViewStub playerLiveShareBtn, @NonNull LayoutShareBtnBinding playerShareBtn,
      @NonNull BiliImageView preloadBgCover, @NonNull TagHorizontalView tagHorizantalView,
      @NonNull TextView tvPress, @NonNull TextView tvSeekTagTopTip, @NonNull TextView tvSeekTip,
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

  /**
   * Returns the view that was passed to bind, whether it was inflated here or supplied by the
   * caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not turned into
   * layout params and the view is not attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PlayerControlWidget186Group2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static PlayerControlWidget186Group2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, so the parent only supplies layout params for the
    // root. This keeps the returned view the layout root, which bind needs; with true, inflate
    // would return the parent instead.
    View root = inflater.inflate(LayoutRes10.player_control_widget_186_group_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so if bind throws for a missing child, an attached
    // root stays in parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Once the bv_recommend lookup succeeds it is cast below,
   * and any other type fails there with ClassCastException.
   */
  @NonNull
  public static PlayerControlWidget186Group2Binding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that was not found; the code
    // after the block reads it to name the missing view.
    int id;
    // The labeled block lets each failed lookup jump to the error path with break. Only a full run
    // reaches the return inside it, so the code after the block runs only on failure.
    missingId: {
      id = IdRes9.bv_recommend;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. The result type comes from the variable, so
      // a view of another class under this id fails with ClassCastException instead of returning
      // null.
      BottomVerticalViewV2 bvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (bvRecommend == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is cast directly rather than looked
      // up by id.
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

      // Stubs are checked like any other child, so bind must run before any of them is inflated.
      // An inflated stub is removed from the tree, and its lookup would then no longer find it.
      id = IdRes9.player_live_share_btn;
      ViewStub playerLiveShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerLiveShareBtn == null) {
        break missingId;
      }

      id = IdRes9.player_share_btn;
      // Kept as a plain View because only its presence is checked here; typed access to its
      // children comes from the nested binding.
      View playerShareBtnView = ViewBindings.findChildViewById(rootView, id);
      if (playerShareBtnView == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, which works only within this subtree. Anything
      // it throws is not caught here and leaves this method unchanged.
      LayoutShareBtnBinding playerShareBtn = LayoutShareBtnBinding.bind(playerShareBtnView);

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

      // Last lookup. Because each check stops the method on failure, this order decides which id
      // is reported when several are missing: only the first one is ever seen.
      id = IdRes9.vs_top_menu;
      ViewStub vsTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (vsTopMenu == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null, as the
      // constructor's annotations require.
      return new PlayerControlWidget186Group2Binding((ConstraintLayout) rootView, bvRecommend,
          clRoot, confirmView, controlRecommendList, controlRecommendTitle, danmakuSettingGuideView,
          flMenuContainer, flSeekTagContainer, highEnergyFocusView, ivPlayState, ivSeekTip,
          llEpisodeHintLoading, llEpisodeHintView, llRecommend, noTrySeeBgCover, playerControlTitle,
          playerLiveShareBtn, playerShareBtn, preloadBgCover, tagHorizantalView, tvPress,
          tvSeekTagTopTip, tvSeekTip, tvSeekTipButton, uniteMenuLayout, uniteProgressBar,
          uniteProgressLayout, uniteSetTip, vBg, vTopBg, viewStubV3, vsAdBtnBar, vsAdForbidOp,
          vsAdMark, vsTopMenu);
    }
    // Example: if bv_recommend is present but confirm_view is not, id still holds
    // IdRes9.confirm_view, and getResourceName turns it into a full name of the form
    // package:id/confirm_view for the message. An id with no resource entry would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate get an unchecked NullPointerException here, not a checked
    // exception, and its message names only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
