/*
 * Inflates the half-screen layout and keeps typed references to its views, so callers reach each
 * view through a field instead of looking it up again. A caller either inflates a fresh tree with
 * one of the two inflate methods, which both end in bind, or passes an already inflated tree
 * straight to bind. bind resolves thirty child views by id in a fixed order and builds an instance
 * only when every one is found; the first absent id ends the search with a NullPointerException
 * naming that resource. The root must itself be a FrameLayout, and it serves both as getRoot() and
 * as loadingViewContent. All references are final and set once, so later changes to the tree are
 * not reflected in them.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.PriceDigitRollViewV2;

public final class ActivityVipHalfScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as loadingViewContent because bind passes the
   * root for both.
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
  public final TextView currency;

  @NonNull
  public final PriceDigitRollViewV2 currentPrice;

  @NonNull
  public final LinearLayout llLayoutUnlogin;

  @NonNull
  public final LinearLayout llLoginAccount;

  @NonNull
  public final RelativeLayout llPrice;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Not found by id like the other fields: bind casts the root view itself into this field, so it
   * is not a child of the root.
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
  public final TextView originPrice;

  @NonNull
  public final QRCodeScanningAnimatorView qrCodeScanningView;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView specialTip;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFramelayout;

  @NonNull
  public final TextView tvOpenVip;

  private ActivityVipHalfScreenBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bgArea, @NonNull ImageView bigVipBadge, @NonNull TextView currency,
      @NonNull PriceDigitRollViewV2 currentPrice, @NonNull LinearLayout llLayoutUnlogin,
      @NonNull LinearLayout llLoginAccount, @NonNull RelativeLayout llPrice,
      @NonNull FrameLayout llQr, @NonNull LinearLayout llTitle,
      @NonNull FrameLayout loadingViewContent, @NonNull TextView loginNow,
      @NonNull TextView loginPrompt, @NonNull TextView name, @NonNull ImageView ogvPayBg,
      @NonNull ConstraintLayout ogvPayInfo, @NonNull TextView ogvPayMainText,
      @NonNull TextView ogvPaySubText, @NonNull TextView originPrice,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TextView qrcodeTips,
      @NonNull TextView specialTip, @NonNull TextView subTitleLeft, @NonNull TextView tips,
      @NonNull TextView title, @NonNull FrameLayout topFramelayout, @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgArea = bgArea;
    this.bigVipBadge = bigVipBadge;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.llLayoutUnlogin = llLayoutUnlogin;
    this.llLoginAccount = llLoginAccount;
    this.llPrice = llPrice;
    this.llQr = llQr;
    this.llTitle = llTitle;
    this.loadingViewContent = loadingViewContent;
    this.loginNow = loginNow;
    this.loginPrompt = loginPrompt;
    this.name = name;
    this.ogvPayBg = ogvPayBg;
    this.ogvPayInfo = ogvPayInfo;
    this.ogvPayMainText = ogvPayMainText;
    this.ogvPaySubText = ogvPaySubText;
    this.originPrice = originPrice;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.specialTip = specialTip;
    this.subTitleLeft = subTitleLeft;
    this.tips = tips;
    this.title = title;
    this.topFramelayout = topFramelayout;
    this.tvOpenVip = tvOpenVip;
  }

  /**
   * Returns the root that bind received, already cast to FrameLayout; for instances made by
   * inflate this is the freshly inflated view, not the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater builds no LayoutParams from the root element's layout
    // attributes, and the view stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams that fit it; attaching is
    // left false because with true the inflater would return the parent, and bind must receive the
    // inflated root.
    View root = inflater.inflate(LayoutIds2.activity_vip_half_screen, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; with a null parent this line throws before any binding happens.
    if (attachToParent) {
      // The view is added before bind runs, so if a lookup fails the inflated tree stays attached
      // to the parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds the expected ids, whether inflated here or elsewhere. Each lookup
   * searches the descendants of rootView, and the order of the checks decides which id is
   * reported: if both the currency and qrcode views are absent, the error names currency, since
   * its check is the fourth of thirty and the block is left there before qrcode is reached.
   */
  @NonNull
  public static ActivityVipHalfScreenBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = ViewIds2.avatar;
      // The found view is assigned to the declared type, so a view with this id but of another
      // class fails with ClassCastException instead of the missing-view error; the same holds for
      // every lookup below.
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

      id = ViewIds2.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = ViewIds2.current_price;
      PriceDigitRollViewV2 currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = ViewIds2.ll_layout_unlogin;
      LinearLayout llLayoutUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutUnlogin == null) {
        break missingId;
      }

      id = ViewIds2.ll_login_account;
      LinearLayout llLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLoginAccount == null) {
        break missingId;
      }

      id = ViewIds2.ll_price;
      RelativeLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = ViewIds2.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      id = ViewIds2.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root fills this field without any lookup. A root that is not a FrameLayout throws
      // ClassCastException here, but only once the ten lookups above have passed; an earlier
      // absent id still gives the missing-view error.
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

      id = ViewIds2.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = ViewIds2.qr_code_scanning_view;
      QRCodeScanningAnimatorView qrCodeScanningView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanningView == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = ViewIds2.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = ViewIds2.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = ViewIds2.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = ViewIds2.special_tip;
      TextView specialTip = ViewBindings.findChildViewById(rootView, id);
      if (specialTip == null) {
        break missingId;
      }

      id = ViewIds2.sub_title_left;
      TextView subTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = ViewIds2.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = ViewIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.top_framelayout;
      FrameLayout topFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (topFramelayout == null) {
        break missingId;
      }

      id = ViewIds2.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view; the root is cast again for rootView, so
      // rootView and loadingViewContent end up the same object.
      return new ActivityVipHalfScreenBinding((FrameLayout) rootView, avatar, bgArea, bigVipBadge,
          currency, currentPrice, llLayoutUnlogin, llLoginAccount, llPrice, llQr, llTitle,
          loadingViewContent, loginNow, loginPrompt, name, ogvPayBg, ogvPayInfo, ogvPayMainText,
          ogvPaySubText, originPrice, qrCodeScanningView, qrErrorHolder, qrErrorRefresh, qrLoading,
          qrcode, qrcodeTips, specialTip, subTitleLeft, tips, title, topFramelayout, tvOpenVip);
    }
    // Reached only through a break, when id still holds the constant of the failed lookup;
    // getResourceName turns it into the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of both inflate methods and of bind receive it
    // unless they catch it themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
