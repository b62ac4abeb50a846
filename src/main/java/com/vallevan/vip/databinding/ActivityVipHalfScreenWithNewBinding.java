/*
 * Gives typed access to the views of one layout, so callers can reach them without repeated
 * lookups. Either inflate overload inflates the layout and passes its root to bind, or a caller
 * calls bind directly on a root that is already inflated. bind looks up each required child by id,
 * in field order, and builds the instance only if every lookup succeeds. The first missing id ends
 * the chain and becomes a NullPointerException that names it. The root must be a FrameLayout,
 * because it serves as both the binding root and the loadingViewContent field.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.CircleImageView;

/**
 * Exposes 22 public view fields. One of them, loadingViewContent, is the root itself, and the
 * other 21 are children found by id.
 */
public final class ActivityVipHalfScreenWithNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It holds the same object as loadingViewContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final ImageView bigVipBadge;

  @NonNull
  public final ConstraintLayout cardSection1;

  @NonNull
  public final ConstraintLayout cardSection2;

  @NonNull
  public final BiliImageView imageInfo;

  @NonNull
  public final BiliImageView ivBubble;

  @NonNull
  public final ConstraintLayout llLayoutUnlogin;

  @NonNull
  public final LinearLayout llLoginAccount;

  /**
   * This is not a separate child view: bind stores the root here, so this field and getRoot return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TextView loginNow;

  @NonNull
  public final TextView loginPrompt;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView ogvPayBg;

  @NonNull
  public final ConstraintLayout ogvPayInfo;

  @NonNull
  public final TextView ogvPayMainText;

  @NonNull
  public final TextView ogvPaySubText;

  @NonNull
  public final SimpleDraweeView poster;

  @NonNull
  public final ConstraintLayout sectionParent;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvVipHalfProvider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores the arguments as given and runs no further checks.
   */
  private ActivityVipHalfScreenWithNewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull SimpleDraweeView bgArea,
      @NonNull ImageView bigVipBadge, @NonNull ConstraintLayout cardSection1,
      @NonNull ConstraintLayout cardSection2, @NonNull BiliImageView imageInfo,
      @NonNull BiliImageView ivBubble, @NonNull ConstraintLayout llLayoutUnlogin,
      @NonNull LinearLayout llLoginAccount, @NonNull FrameLayout loadingViewContent,
      @NonNull TextView loginNow, @NonNull TextView loginPrompt, @NonNull TextView name,
      @NonNull ImageView ogvPayBg, @NonNull ConstraintLayout ogvPayInfo,
      @NonNull TextView ogvPayMainText, @NonNull TextView ogvPaySubText,
      @NonNull SimpleDraweeView poster, @NonNull ConstraintLayout sectionParent,
      @NonNull TextView tvOpenVip, @NonNull TextView tvProvider,
      @NonNull TextView tvVipHalfProvider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgArea = bgArea;
    this.bigVipBadge = bigVipBadge;
    this.cardSection1 = cardSection1;
    this.cardSection2 = cardSection2;
    this.imageInfo = imageInfo;
    this.ivBubble = ivBubble;
    this.llLayoutUnlogin = llLayoutUnlogin;
    this.llLoginAccount = llLoginAccount;
    this.loadingViewContent = loadingViewContent;
    this.loginNow = loginNow;
    this.loginPrompt = loginPrompt;
    this.name = name;
    this.ogvPayBg = ogvPayBg;
    this.ogvPayInfo = ogvPayInfo;
    this.ogvPayMainText = ogvPayMainText;
    this.ogvPaySubText = ogvPaySubText;
    this.poster = poster;
    this.sectionParent = sectionParent;
    this.tvOpenVip = tvOpenVip;
    this.tvProvider = tvProvider;
    this.tvVipHalfProvider = tvVipHalfProvider;
  }

  /**
   * Returns the view that bind received, cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The layout root's layout parameters are therefore
   * not resolved against any container, and the view stays detached.
   */
  @NonNull
  public static ActivityVipHalfScreenWithNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach, so inflate returns the layout root rather than the
   * parent. The root is added by hand when attachToParent is true, so a true attachToParent needs
   * a non-null parent.
   */
  @NonNull
  public static ActivityVipHalfScreenWithNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed here so that layout parameters suited to that container are created
    // for the root, even though the root is not attached yet.
    View root = inflater.inflate(LayoutIds2.activity_vip_half_screen_with_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id with ViewBindings.findChildViewById, which searches beneath rootView
   * rather than matching rootView itself. The labeled block lets any failed lookup jump straight
   * past the return to the error code that follows. The success path returns from inside the
   * block.
   */
  @NonNull
  public static ActivityVipHalfScreenWithNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, never after, so after a break it still holds the id of
      // the view that was not found.
      id = ViewIds2.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = ViewIds2.big_vip_badge;
      ImageView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = ViewIds2.card_section1;
      ConstraintLayout cardSection1 = ViewBindings.findChildViewById(rootView, id);
      if (cardSection1 == null) {
        break missingId;
      }

      id = ViewIds2.card_section2;
      ConstraintLayout cardSection2 = ViewBindings.findChildViewById(rootView, id);
      if (cardSection2 == null) {
        break missingId;
      }

      id = ViewIds2.image_info;
      BiliImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = ViewIds2.iv_bubble;
      BiliImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = ViewIds2.ll_layout_unlogin;
      ConstraintLayout llLayoutUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutUnlogin == null) {
        break missingId;
      }

      id = ViewIds2.ll_login_account;
      LinearLayout llLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLoginAccount == null) {
        break missingId;
      }

      // No lookup happens here; the root is reused. If the layout root is not a FrameLayout, this
      // cast throws ClassCastException before the remaining ids are checked.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = ViewIds2.login_now;
      TextView loginNow = ViewBindings.findChildViewById(rootView, id);
      if (loginNow == null) {
        break missingId;
      }

      id = ViewIds2.login_prompt;
      TextView loginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (loginPrompt == null) {
        break missingId;
      }

      id = ViewIds2.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds2.ogv_pay_bg;
      ImageView ogvPayBg = ViewBindings.findChildViewById(rootView, id);
      if (ogvPayBg == null) {
        break missingId;
      }

      id = ViewIds2.ogv_pay_info;
      ConstraintLayout ogvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (ogvPayInfo == null) {
        break missingId;
      }

      id = ViewIds2.ogv_pay_main_text;
      TextView ogvPayMainText = ViewBindings.findChildViewById(rootView, id);
      if (ogvPayMainText == null) {
        break missingId;
      }

      id = ViewIds2.ogv_pay_sub_text;
      TextView ogvPaySubText = ViewBindings.findChildViewById(rootView, id);
      if (ogvPaySubText == null) {
        break missingId;
      }

      id = ViewIds2.poster;
      SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = ViewIds2.section_parent;
      ConstraintLayout sectionParent = ViewBindings.findChildViewById(rootView, id);
      if (sectionParent == null) {
        break missingId;
      }

      id = ViewIds2.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = ViewIds2.tv_provider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_half_provider;
      TextView tvVipHalfProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHalfProvider == null) {
        break missingId;
      }

      // Reached only after all 21 lookups have returned non-null. rootView is cast again, which
      // cannot fail once the earlier cast has passed.
      return new ActivityVipHalfScreenWithNewBinding((FrameLayout) rootView, avatar, bgArea,
          bigVipBadge, cardSection1, cardSection2, imageInfo, ivBubble, llLayoutUnlogin,
          llLoginAccount, loadingViewContent, loginNow, loginPrompt, name, ogvPayBg, ogvPayInfo,
          ogvPayMainText, ogvPaySubText, poster, sectionParent, tvOpenVip, tvProvider,
          tvVipHalfProvider);
    }
    // Runs only after a break. Example: if avatar is found but bg_area is not, id still holds
    // ViewIds2.bg_area. getResourceName then turns it into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
