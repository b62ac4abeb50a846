/*
 * Binds the views of the fragment_main_my_ex layout to typed, non-null fields so callers can reach
 * them without repeated id lookups. The inflate overloads turn the layout into a view tree and
 * pass its root to bind. bind looks up every required child by id in a fixed order and builds the
 * binding only when all of them are found. The first id that is absent stops the search and is
 * named in a NullPointerException. The root must be a NestedScrollView, and it is exposed both
 * through getRoot and through the scrollView field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.asset.AssetTextSwitcher;
import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.PersonalInfoView;

import widget.MsgView;

/**
 * An instance holds only references and never looks views up again, so a view replaced in or
 * removed from the tree after bind is still the one held here.
 */
public final class FragmentMainMyExBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so callers must cast it before using any widget-specific methods.
   */
  @NonNull
  public final View barrier;

  @NonNull
  public final BoldTextView capitalBtn;

  @NonNull
  public final ConstraintLayout clMyAsset;

  @NonNull
  public final ConstraintLayout containerFavoriteV2;

  @NonNull
  public final ConstraintLayout containerHot;

  @NonNull
  public final FrameLayout containerHotAvatar;

  @NonNull
  public final ConstraintLayout containerWatchLater;

  @NonNull
  public final MsgView couponBage;

  @NonNull
  public final ImageView couponBageBg;

  @NonNull
  public final TextView couponBageBgSmall;

  @NonNull
  public final BoldTextView couponButton;

  @NonNull
  public final TextView favoriteDescriptionV2;

  @NonNull
  public final BoldTextView favoriteTitleV2;

  @NonNull
  public final TextView hisFavoGuideBtn;

  @NonNull
  public final BiliImageView hisFavoGuideImg;

  @NonNull
  public final ConstraintLayout hisFavoGuideModel;

  @NonNull
  public final TextView hisFavoGuideTitle;

  /**
   * Typed as BaseRecyclerView, unlike settingRv, which is a plain RecyclerView; the layout must
   * declare this class or a subclass of it, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView historyRv;

  @NonNull
  public final BoldTextView historyTitle;

  @NonNull
  public final TextView hotDescription;

  @NonNull
  public final TextView hotLogin;

  @NonNull
  public final BoldTextView hotTitle;

  @NonNull
  public final PersonalInfoView infoBar;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout mainMyExView;

  @NonNull
  public final ImageView personalInfoBg;

  @NonNull
  public final BoldTextView privilegeButton;

  /**
   * Holds the root itself, not a child: bind assigns it by casting rootView rather than by an id
   * lookup, so it always equals getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView settingRv;

  @NonNull
  public final BoldTextView settingsTitle;

  @NonNull
  public final Space spaceTitleCenter;

  @NonNull
  public final AssetTextSwitcher tsMyAssetDesc;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final BoldTextView tvMyAsset;

  @NonNull
  public final TextView tvVipDeadline;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final SimpleDraweeView vipBackground;

  @NonNull
  public final ConstraintLayout vipBar;

  @NonNull
  public final ImageView vipBarBg;

  @NonNull
  public final SimpleDraweeView vipBarTitle;

  @NonNull
  public final BoldTextView vipBuyBtn;

  @NonNull
  public final TextView watchLaterDescription;

  @NonNull
  public final BoldTextView watchLaterTitle;

  /**
   * Private, so a binding can only be obtained through inflate and bind, which check every view
   * first. The parameter order must match the argument list in bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private FragmentMainMyExBinding(@NonNull NestedScrollView rootView, @NonNull View barrier,
      @NonNull BoldTextView capitalBtn, @NonNull ConstraintLayout clMyAsset,
      @NonNull ConstraintLayout containerFavoriteV2, @NonNull ConstraintLayout containerHot,
      @NonNull FrameLayout containerHotAvatar, @NonNull ConstraintLayout containerWatchLater,
      @NonNull MsgView couponBage, @NonNull ImageView couponBageBg,
      @NonNull TextView couponBageBgSmall, @NonNull BoldTextView couponButton,
      @NonNull TextView favoriteDescriptionV2, @NonNull BoldTextView favoriteTitleV2,
      @NonNull TextView hisFavoGuideBtn, @NonNull BiliImageView hisFavoGuideImg,
      @NonNull ConstraintLayout hisFavoGuideModel, @NonNull TextView hisFavoGuideTitle,
      @NonNull BaseRecyclerView historyRv, @NonNull BoldTextView historyTitle,
      @NonNull TextView hotDescription, @NonNull TextView hotLogin, @NonNull BoldTextView hotTitle,
      @NonNull PersonalInfoView infoBar, @NonNull View line, @NonNull ConstraintLayout mainMyExView,
      @NonNull ImageView personalInfoBg, @NonNull BoldTextView privilegeButton,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView settingRv,
      @NonNull BoldTextView settingsTitle, @NonNull Space spaceTitleCenter,
      @NonNull AssetTextSwitcher tsMyAssetDesc, @NonNull TextView tvCouponCount,
      @NonNull BoldTextView tvMyAsset, @NonNull TextView tvVipDeadline, @NonNull TextView tvVipStatus,
      @NonNull SimpleDraweeView vipBackground, @NonNull ConstraintLayout vipBar,
      @NonNull ImageView vipBarBg, @NonNull SimpleDraweeView vipBarTitle,
      @NonNull BoldTextView vipBuyBtn, @NonNull TextView watchLaterDescription,
      @NonNull BoldTextView watchLaterTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.capitalBtn = capitalBtn;
    this.clMyAsset = clMyAsset;
    this.containerFavoriteV2 = containerFavoriteV2;
    this.containerHot = containerHot;
    this.containerHotAvatar = containerHotAvatar;
    this.containerWatchLater = containerWatchLater;
    this.couponBage = couponBage;
    this.couponBageBg = couponBageBg;
    this.couponBageBgSmall = couponBageBgSmall;
    this.couponButton = couponButton;
    this.favoriteDescriptionV2 = favoriteDescriptionV2;
    this.favoriteTitleV2 = favoriteTitleV2;
    this.hisFavoGuideBtn = hisFavoGuideBtn;
    this.hisFavoGuideImg = hisFavoGuideImg;
    this.hisFavoGuideModel = hisFavoGuideModel;
    this.hisFavoGuideTitle = hisFavoGuideTitle;
    this.historyRv = historyRv;
    this.historyTitle = historyTitle;
    this.hotDescription = hotDescription;
    this.hotLogin = hotLogin;
    this.hotTitle = hotTitle;
    this.infoBar = infoBar;
    this.line = line;
    this.mainMyExView = mainMyExView;
    this.personalInfoBg = personalInfoBg;
    this.privilegeButton = privilegeButton;
    this.scrollView = scrollView;
    this.settingRv = settingRv;
    this.settingsTitle = settingsTitle;
    this.spaceTitleCenter = spaceTitleCenter;
    this.tsMyAssetDesc = tsMyAssetDesc;
    this.tvCouponCount = tvCouponCount;
    this.tvMyAsset = tvMyAsset;
    this.tvVipDeadline = tvVipDeadline;
    this.tvVipStatus = tvVipStatus;
    this.vipBackground = vipBackground;
    this.vipBar = vipBar;
    this.vipBarBg = vipBarBg;
    this.vipBarTitle = vipBarTitle;
    this.vipBuyBtn = vipBuyBtn;
    this.watchLaterDescription = watchLaterDescription;
    this.watchLaterTitle = watchLaterTitle;
  }

  /**
   * Returns the root narrowed to NestedScrollView from the View type that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentMainMyExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static FragmentMainMyExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build the root's layout params. Attaching
    // is done by hand below, so bind always receives the layout root rather than the parent, which
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_main_my_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree was built from fragment_main_my_ex. A root that is not a
   * NestedScrollView fails with a ClassCastException, but only after every lookup up to
   * privilegeButton has succeeded, because that cast sits in the middle of the sequence.
   */
  @NonNull
  public static FragmentMainMyExBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error below can name
    // exactly the view that was not found.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the throw, and only
    // the full success path reaches the return inside it. For example, if the tree lacks
    // hot_login, the 20 lookups before it succeed, id is left at R.id.hot_login, and the message
    // names that id.
    missingId: {
      id = R.id.barrier;
      // Searches beneath rootView by id. The result type is inferred from the declared local, so a
      // view of the wrong class under this id surfaces as a ClassCastException here rather than as
      // a missing view.
      View barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.capital_btn;
      BoldTextView capitalBtn = ViewBindings.findChildViewById(rootView, id);
      if (capitalBtn == null) {
        break missingId;
      }

      id = R.id.cl_my_asset;
      ConstraintLayout clMyAsset = ViewBindings.findChildViewById(rootView, id);
      if (clMyAsset == null) {
        break missingId;
      }

      id = R.id.container_favorite_v2;
      ConstraintLayout containerFavoriteV2 = ViewBindings.findChildViewById(rootView, id);
      if (containerFavoriteV2 == null) {
        break missingId;
      }

      id = R.id.container_hot;
      ConstraintLayout containerHot = ViewBindings.findChildViewById(rootView, id);
      if (containerHot == null) {
        break missingId;
      }

      id = R.id.container_hot_avatar;
      FrameLayout containerHotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (containerHotAvatar == null) {
        break missingId;
      }

      id = R.id.container_watch_later;
      ConstraintLayout containerWatchLater = ViewBindings.findChildViewById(rootView, id);
      if (containerWatchLater == null) {
        break missingId;
      }

      id = R.id.coupon_bage;
      MsgView couponBage = ViewBindings.findChildViewById(rootView, id);
      if (couponBage == null) {
        break missingId;
      }

      id = R.id.coupon_bage_bg;
      ImageView couponBageBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBageBg == null) {
        break missingId;
      }

      id = R.id.coupon_bage_bg_small;
      TextView couponBageBgSmall = ViewBindings.findChildViewById(rootView, id);
      if (couponBageBgSmall == null) {
        break missingId;
      }

      id = R.id.coupon_button;
      BoldTextView couponButton = ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      id = R.id.favorite_description_v2;
      TextView favoriteDescriptionV2 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDescriptionV2 == null) {
        break missingId;
      }

      id = R.id.favorite_title_v2;
      BoldTextView favoriteTitleV2 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitleV2 == null) {
        break missingId;
      }

      id = R.id.his_favo_guide_btn;
      TextView hisFavoGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (hisFavoGuideBtn == null) {
        break missingId;
      }

      id = R.id.his_favo_guide_img;
      BiliImageView hisFavoGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (hisFavoGuideImg == null) {
        break missingId;
      }

      id = R.id.his_favo_guide_model;
      ConstraintLayout hisFavoGuideModel = ViewBindings.findChildViewById(rootView, id);
      if (hisFavoGuideModel == null) {
        break missingId;
      }

      id = R.id.his_favo_guide_title;
      TextView hisFavoGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisFavoGuideTitle == null) {
        break missingId;
      }

      id = R.id.history_rv;
      BaseRecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.history_title;
      BoldTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hot_description;
      TextView hotDescription = ViewBindings.findChildViewById(rootView, id);
      if (hotDescription == null) {
        break missingId;
      }

      id = R.id.hot_login;
      TextView hotLogin = ViewBindings.findChildViewById(rootView, id);
      if (hotLogin == null) {
        break missingId;
      }

      id = R.id.hot_title;
      BoldTextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.info_bar;
      PersonalInfoView infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_my_ex_view;
      ConstraintLayout mainMyExView = ViewBindings.findChildViewById(rootView, id);
      if (mainMyExView == null) {
        break missingId;
      }

      id = R.id.personal_info_bg;
      ImageView personalInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoBg == null) {
        break missingId;
      }

      id = R.id.privilege_button;
      BoldTextView privilegeButton = ViewBindings.findChildViewById(rootView, id);
      if (privilegeButton == null) {
        break missingId;
      }

      // No lookup here: the scroll view is the root itself, cast directly, so this step can fail
      // only with a ClassCastException and never with a missing id.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.setting_rv;
      RecyclerView settingRv = ViewBindings.findChildViewById(rootView, id);
      if (settingRv == null) {
        break missingId;
      }

      id = R.id.settings_title;
      BoldTextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // Each R.id reference here must match an id declared in the layout, whatever its naming
      // style; renaming one in the layout requires changing the matching reference.
      id = R.id.spaceTitleCenter;
      Space spaceTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleCenter == null) {
        break missingId;
      }

      id = R.id.ts_my_asset_desc;
      AssetTextSwitcher tsMyAssetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tsMyAssetDesc == null) {
        break missingId;
      }

      id = R.id.tvCouponCount;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_my_asset;
      BoldTextView tvMyAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAsset == null) {
        break missingId;
      }

      id = R.id.tv_vip_deadline;
      TextView tvVipDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDeadline == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.vip_background;
      SimpleDraweeView vipBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      id = R.id.vip_bar;
      ConstraintLayout vipBar = ViewBindings.findChildViewById(rootView, id);
      if (vipBar == null) {
        break missingId;
      }

      id = R.id.vip_bar_bg;
      ImageView vipBarBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBarBg == null) {
        break missingId;
      }

      id = R.id.vip_bar_title;
      SimpleDraweeView vipBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipBarTitle == null) {
        break missingId;
      }

      id = R.id.vip_buy_btn;
      BoldTextView vipBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyBtn == null) {
        break missingId;
      }

      id = R.id.watch_later_description;
      TextView watchLaterDescription = ViewBindings.findChildViewById(rootView, id);
      if (watchLaterDescription == null) {
        break missingId;
      }

      id = R.id.watch_later_title;
      BoldTextView watchLaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchLaterTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field, so
      // the root field and scrollView refer to the same object.
      return new FragmentMainMyExBinding((NestedScrollView) rootView, barrier, capitalBtn,
          clMyAsset, containerFavoriteV2, containerHot, containerHotAvatar, containerWatchLater,
          couponBage, couponBageBg, couponBageBgSmall, couponButton, favoriteDescriptionV2,
          favoriteTitleV2, hisFavoGuideBtn, hisFavoGuideImg, hisFavoGuideModel, hisFavoGuideTitle,
          historyRv, historyTitle, hotDescription, hotLogin, hotTitle, infoBar, line,
          mainMyExView, personalInfoBg, privilegeButton, scrollView, settingRv, settingsTitle,
          spaceTitleCenter, tsMyAssetDesc, tvCouponCount, tvMyAsset, tvVipDeadline, tvVipStatus,
          vipBackground, vipBar, vipBarBg, vipBarTitle, vipBuyBtn, watchLaterDescription,
          watchLaterTitle);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, for a readable
    // message; getResourceName itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent from the tree is reported as a NullPointerException, never as
    // a null binding, so callers binding a possibly different tree must expect this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
