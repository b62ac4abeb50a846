/*
 * Holds typed references to the views of the common_main_detail_top_bar layout so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up each of the twenty-four child views by resource ID and constructs the holder
 * only when all of them are present. The first absent view aborts the call with a
 * NullPointerException naming its resource. Every field is final and set once in the private
 * constructor, so the references never change after binding.
 */
package com.galrator.tv.yst.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrator.tv.yst.R;

public final class CommonMainDetailTopBarBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * supplied root to LinearLayout, so a root of any other type fails with ClassCastException
   * before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewStub stays in the hierarchy only until it is inflated, after which it is replaced by its
   * content. From then on this reference points at the detached stub rather than the view that is
   * shown.
   */
  @NonNull
  public final ViewStub adminSettingStub;

  @NonNull
  public final LinearLayout buyVipRegain;

  @NonNull
  public final TextView buyVipText;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final LinearLayout emojiPrefix;

  @NonNull
  public final LinearLayout emojiSuffix;

  @NonNull
  public final FrameLayout flMineContainer;

  @NonNull
  public final SimpleDraweeView imageCouponBanner;

  @NonNull
  public final SimpleDraweeView ivBigVipBadge;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView ivSearchText;

  @NonNull
  public final LinearLayout layoutPersonal;

  @NonNull
  public final LinearLayout llBubbleContainer;

  @NonNull
  public final LottieAnimationView lottiePurchuseVIPView;

  @NonNull
  public final TextView personalText;

  @NonNull
  public final LinearLayout searchIcon;

  @NonNull
  public final SimpleDraweeView svBuyVip;

  @NonNull
  public final BiliImageView svPortrait;

  @NonNull
  public final SVGAImageView svgaCouponBanner;

  /**
   * Follows the same ViewStub rules as adminSettingStub. bind must find the stub still in place,
   * so binding after it has been inflated fails this lookup unless the inflated content carries
   * the same ID.
   */
  @NonNull
  public final ViewStub teenagerOutStub;

  @NonNull
  public final TextView time;

  @NonNull
  public final View vYst;

  @NonNull
  public final FrameLayout viewCoupon;

  /**
   * Private so that instances come only from bind, which has already found every argument. The
   * constructor itself does no checks and only stores each reference.
   */
  private CommonMainDetailTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub adminSettingStub, @NonNull LinearLayout buyVipRegain,
      @NonNull TextView buyVipText, @NonNull View dividingLine, @NonNull LinearLayout emojiPrefix,
      @NonNull LinearLayout emojiSuffix, @NonNull FrameLayout flMineContainer,
      @NonNull SimpleDraweeView imageCouponBanner, @NonNull SimpleDraweeView ivBigVipBadge,
      @NonNull ImageView ivRedDot, @NonNull ImageView ivSearch, @NonNull TextView ivSearchText,
      @NonNull LinearLayout layoutPersonal, @NonNull LinearLayout llBubbleContainer,
      @NonNull LottieAnimationView lottiePurchuseVIPView, @NonNull TextView personalText,
      @NonNull LinearLayout searchIcon, @NonNull SimpleDraweeView svBuyVip,
      @NonNull BiliImageView svPortrait, @NonNull SVGAImageView svgaCouponBanner,
      @NonNull ViewStub teenagerOutStub, @NonNull TextView time, @NonNull View vYst,
      @NonNull FrameLayout viewCoupon) {
    this.rootView = rootView;
    this.adminSettingStub = adminSettingStub;
    this.buyVipRegain = buyVipRegain;
    this.buyVipText = buyVipText;
    this.dividingLine = dividingLine;
    this.emojiPrefix = emojiPrefix;
    this.emojiSuffix = emojiSuffix;
    this.flMineContainer = flMineContainer;
    this.imageCouponBanner = imageCouponBanner;
    this.ivBigVipBadge = ivBigVipBadge;
    this.ivRedDot = ivRedDot;
    this.ivSearch = ivSearch;
    this.ivSearchText = ivSearchText;
    this.layoutPersonal = layoutPersonal;
    this.llBubbleContainer = llBubbleContainer;
    this.lottiePurchuseVIPView = lottiePurchuseVIPView;
    this.personalText = personalText;
    this.searchIcon = searchIcon;
    this.svBuyVip = svBuyVip;
    this.svPortrait = svPortrait;
    this.svgaCouponBanner = svgaCouponBanner;
    this.teenagerOutStub = teenagerOutStub;
    this.time = time;
    this.vYst = vYst;
    this.viewCoupon = viewCoupon;
  }

  /**
   * Returns the root narrowed to LinearLayout, which the ViewBinding interface allows through a
   * covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the root stays detached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static CommonMainDetailTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is then called on
   * it directly.
   */
  @NonNull
  public static CommonMainDetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters generated by that parent, but attach
    // is always false here. Attaching separately below keeps the inflater's return value the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.common_main_detail_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, and only searches beneath the inflated root, so the result
    // is the same whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView in declaration order and builds the holder only
   * when all are found. For example, if emoji_prefix is absent, id still holds R.id.emoji_prefix
   * when the block is left, so the exception message ends with that resource's name.
   */
  @NonNull
  public static CommonMainDetailTopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, whichever lookup fails, it holds the ID to
      // report once the labeled block exits.
      id = R.id.admin_setting_stub;
      ViewStub adminSettingStub = ViewBindings.findChildViewById(rootView, id);
      // A null result means no matching view exists below rootView. Breaking out skips every later
      // lookup and the constructor call.
      if (adminSettingStub == null) {
        break missingId;
      }

      id = R.id.buyVipRegain;
      LinearLayout buyVipRegain = ViewBindings.findChildViewById(rootView, id);
      if (buyVipRegain == null) {
        break missingId;
      }

      id = R.id.buyVipText;
      TextView buyVipText = ViewBindings.findChildViewById(rootView, id);
      if (buyVipText == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.emoji_prefix;
      LinearLayout emojiPrefix = ViewBindings.findChildViewById(rootView, id);
      if (emojiPrefix == null) {
        break missingId;
      }

      id = R.id.emoji_suffix;
      LinearLayout emojiSuffix = ViewBindings.findChildViewById(rootView, id);
      if (emojiSuffix == null) {
        break missingId;
      }

      id = R.id.flMineContainer;
      FrameLayout flMineContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMineContainer == null) {
        break missingId;
      }

      id = R.id.imageCouponBanner;
      SimpleDraweeView imageCouponBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageCouponBanner == null) {
        break missingId;
      }

      id = R.id.iv_big_vip_badge;
      SimpleDraweeView ivBigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBigVipBadge == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_text;
      TextView ivSearchText = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchText == null) {
        break missingId;
      }

      id = R.id.layout_personal;
      LinearLayout layoutPersonal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonal == null) {
        break missingId;
      }

      id = R.id.llBubbleContainer;
      LinearLayout llBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBubbleContainer == null) {
        break missingId;
      }

      id = R.id.lottiePurchuseVIPView;
      LottieAnimationView lottiePurchuseVIPView = ViewBindings.findChildViewById(rootView, id);
      if (lottiePurchuseVIPView == null) {
        break missingId;
      }

      id = R.id.personal_text;
      TextView personalText = ViewBindings.findChildViewById(rootView, id);
      if (personalText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      LinearLayout searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.sv_buy_vip;
      SimpleDraweeView svBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (svBuyVip == null) {
        break missingId;
      }

      id = R.id.sv_portrait;
      BiliImageView svPortrait = ViewBindings.findChildViewById(rootView, id);
      if (svPortrait == null) {
        break missingId;
      }

      id = R.id.svgaCouponBanner;
      SVGAImageView svgaCouponBanner = ViewBindings.findChildViewById(rootView, id);
      if (svgaCouponBanner == null) {
        break missingId;
      }

      id = R.id.teenager_out_stub;
      ViewStub teenagerOutStub = ViewBindings.findChildViewById(rootView, id);
      if (teenagerOutStub == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.v_yst;
      View vYst = ViewBindings.findChildViewById(rootView, id);
      if (vYst == null) {
        break missingId;
      }

      id = R.id.view_coupon;
      FrameLayout viewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCoupon == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded.
      return new CommonMainDetailTopBarBinding((LinearLayout) rootView, adminSettingStub,
          buyVipRegain, buyVipText, dividingLine, emojiPrefix, emojiSuffix, flMineContainer,
          imageCouponBanner, ivBigVipBadge, ivRedDot, ivSearch, ivSearchText, layoutPersonal,
          llBubbleContainer, lottiePurchuseVIPView, personalText, searchIcon, svBuyVip, svPortrait,
          svgaCouponBanner, teenagerOutStub, time, vYst, viewCoupon);
    }
    // getResourceName turns the numeric ID into a readable name for the message. It throws
    // Resources.NotFoundException instead if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
