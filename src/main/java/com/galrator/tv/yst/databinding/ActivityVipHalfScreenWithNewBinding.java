/*
 * Binds the activity_vip_half_screen_with_new layout, which holds an account area (avatar, name,
 * login prompts), a paid-content info block and two card sections. Its seventeen public view
 * fields are filled by bind. bind checks sixteen child ids one after another under the root and
 * reuses the root itself as loadingViewContent. The inflate overloads only create the view tree
 * and hand it to bind. Any missing id stops binding with an exception that names it. Once built,
 * the binding holds fixed references, so later changes to the view tree are not reflected in its
 * fields.
 */
package com.galrator.tv.yst.databinding;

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

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class ActivityVipHalfScreenWithNewBinding implements ViewBinding {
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
  public final LinearLayout llLayoutUnlogin;

  @NonNull
  public final LinearLayout llLoginAccount;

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
  public final TextView tvOpenVip;

  /**
   * Private constructor: the only way in is bind, which has already checked every argument for
   * null, so all fields can be read without null checks.
   */
  private ActivityVipHalfScreenWithNewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull SimpleDraweeView bgArea,
      @NonNull ImageView bigVipBadge, @NonNull ConstraintLayout cardSection1,
      @NonNull ConstraintLayout cardSection2, @NonNull BiliImageView imageInfo,
      @NonNull LinearLayout llLayoutUnlogin, @NonNull LinearLayout llLoginAccount,
      @NonNull FrameLayout loadingViewContent, @NonNull TextView loginNow,
      @NonNull TextView loginPrompt, @NonNull TextView name, @NonNull ImageView ogvPayBg,
      @NonNull ConstraintLayout ogvPayInfo, @NonNull TextView ogvPayMainText,
      @NonNull TextView ogvPaySubText, @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgArea = bgArea;
    this.bigVipBadge = bigVipBadge;
    this.cardSection1 = cardSection1;
    this.cardSection2 = cardSection2;
    this.imageInfo = imageInfo;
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
    this.tvOpenVip = tvOpenVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipHalfScreenWithNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipHalfScreenWithNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater, so the inflater always returns
    // the layout root rather than the parent; the root is then added by hand when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_half_screen_with_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipHalfScreenWithNewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id into id before searching, so a break out of this block
    // leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.avatar;
      // Views are searched anywhere under rootView, not only among its direct children; a view
      // with the right id but a different class fails at this cast with ClassCastException rather
      // than the missing-view exception.
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_area;
      SimpleDraweeView bgArea = (SimpleDraweeView) rootView.findViewById(id);
      if (bgArea == null) {
        break missingId;
      }

      id = R.id.big_vip_badge;
      ImageView bigVipBadge = (ImageView) rootView.findViewById(id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = R.id.card_section1;
      ConstraintLayout cardSection1 = (ConstraintLayout) rootView.findViewById(id);
      if (cardSection1 == null) {
        break missingId;
      }

      id = R.id.card_section2;
      ConstraintLayout cardSection2 = (ConstraintLayout) rootView.findViewById(id);
      if (cardSection2 == null) {
        break missingId;
      }

      id = R.id.image_info;
      BiliImageView imageInfo = (BiliImageView) rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.ll_layout_unlogin;
      LinearLayout llLayoutUnlogin = (LinearLayout) rootView.findViewById(id);
      if (llLayoutUnlogin == null) {
        break missingId;
      }

      id = R.id.ll_login_account;
      LinearLayout llLoginAccount = (LinearLayout) rootView.findViewById(id);
      if (llLoginAccount == null) {
        break missingId;
      }

      // loadingViewContent is the root FrameLayout itself rather than a child, so it cannot be
      // missing and needs no id check; the cast fails if the layout root is of any other type.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.login_now;
      TextView loginNow = (TextView) rootView.findViewById(id);
      if (loginNow == null) {
        break missingId;
      }

      id = R.id.login_prompt;
      TextView loginPrompt = (TextView) rootView.findViewById(id);
      if (loginPrompt == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ogv_pay_bg;
      ImageView ogvPayBg = (ImageView) rootView.findViewById(id);
      if (ogvPayBg == null) {
        break missingId;
      }

      id = R.id.ogv_pay_info;
      ConstraintLayout ogvPayInfo = (ConstraintLayout) rootView.findViewById(id);
      if (ogvPayInfo == null) {
        break missingId;
      }

      id = R.id.ogv_pay_main_text;
      TextView ogvPayMainText = (TextView) rootView.findViewById(id);
      if (ogvPayMainText == null) {
        break missingId;
      }

      id = R.id.ogv_pay_sub_text;
      TextView ogvPaySubText = (TextView) rootView.findViewById(id);
      if (ogvPaySubText == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = (TextView) rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast to FrameLayout a second
      // time for the rootView field, so the same object ends up in both rootView and
      // loadingViewContent.
      return new ActivityVipHalfScreenWithNewBinding((FrameLayout) rootView, avatar, bgArea,
          bigVipBadge, cardSection1, cardSection2, imageInfo, llLayoutUnlogin, llLoginAccount,
          loadingViewContent, loginNow, loginPrompt, name, ogvPayBg, ogvPayInfo, ogvPayMainText,
          ogvPaySubText, tvOpenVip);
    }
    // The failed id is turned into its resource name for a readable message; with several views
    // missing, only the first in lookup order (avatar first, tvOpenVip last) is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
