/*
 * Binds the vip_big_card_item layout, a ConstraintLayout card with price text, a QR code area with
 * loading, error and scanning-animation views, and prompt text, to typed final fields. Both
 * inflate methods end in bind. bind looks up each child by id in written order and throws with the
 * resource name of the first one it cannot find. vipBigCard is not looked up: it is the root view
 * itself, so it and getRoot() return the same ConstraintLayout. Nothing here sets content or
 * listeners; the owner of the binding decides what each view shows.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.PriceDigitRollViewV2;

public final class VipBigCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigCardBg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final PriceDigitRollViewV2 currentPrice;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation applies to
   * every view it references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupVipQrMask;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llQr;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final QRCodeScanningAnimatorView qrCodeScanningView;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ConstraintLayout qrLayout;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView specialTip;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFramelayout;

  @NonNull
  public final ConstraintLayout topTitle;

  @NonNull
  public final TextView tvVipPrompt;

  @NonNull
  public final TextView tvVipPromptAn;

  /**
   * Despite the tv prefix this is an ImageView, so TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final TextView tvVipPromtpDesc;

  @NonNull
  public final TextView tvVipPromtpTitle;

  @NonNull
  public final View viewQrLayerBg;

  /**
   * Same object as the root; findChildViewById searches only below the root, so bind fills this
   * field by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final TextView vipDes;

  @NonNull
  public final AppCompatImageView vipPicBg;

  /**
   * Takes the root plus twenty-eight views; only bind calls it, after all twenty-seven lookups
   * have succeeded.
   */
  private VipBigCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigCardBg, @NonNull TextView currency,
      @NonNull PriceDigitRollViewV2 currentPrice, @NonNull Group groupVipQrMask,
      @NonNull View line, @NonNull ConstraintLayout llQr, @NonNull TextView originPrice,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ConstraintLayout qrLayout, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull TextView specialTip, @NonNull TextView tips,
      @NonNull TextView title, @NonNull FrameLayout topFramelayout,
      @NonNull ConstraintLayout topTitle, @NonNull TextView tvVipPrompt,
      @NonNull TextView tvVipPromptAn, @NonNull ImageView tvVipPromptOk,
      @NonNull TextView tvVipPromtpDesc, @NonNull TextView tvVipPromtpTitle,
      @NonNull View viewQrLayerBg, @NonNull ConstraintLayout vipBigCard, @NonNull TextView vipDes,
      @NonNull AppCompatImageView vipPicBg) {
    this.rootView = rootView;
    this.bigCardBg = bigCardBg;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.groupVipQrMask = groupVipQrMask;
    this.line = line;
    this.llQr = llQr;
    this.originPrice = originPrice;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLayout = qrLayout;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.specialTip = specialTip;
    this.tips = tips;
    this.title = title;
    this.topFramelayout = topFramelayout;
    this.topTitle = topTitle;
    this.tvVipPrompt = tvVipPrompt;
    this.tvVipPromptAn = tvVipPromptAn;
    this.tvVipPromptOk = tvVipPromptOk;
    this.tvVipPromtpDesc = tvVipPromtpDesc;
    this.tvVipPromtpTitle = tvVipPromtpTitle;
    this.viewQrLayerBg = viewQrLayerBg;
    this.vipBigCard = vipBigCard;
    this.vipDes = vipDes;
    this.vipPicBg = vipPicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the card root comes back unattached and the layout parameters declared on it
   * in the XML are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static VipBigCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBigCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching refused lets the inflater give the root layout params of
    // the parent's type, and it returns the card root, not the parent, so bind gets the view it
    // expects.
    View root = inflater.inflate(LayoutIds2.vip_big_card_item, parent, false);
    // Needs a non-null parent; addView without an index places the card after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBigCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twenty-seven lookups run in written order; the first null leaves the block with id still set
    // to that view's id.
    missingId: {
      id = ViewIds2.big_card_bg;
      BiliImageView bigCardBg = ViewBindings.findChildViewById(rootView, id);
      if (bigCardBg == null) {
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

      id = ViewIds2.group_vip_qr_mask;
      // A Group is itself a child view of the ConstraintLayout, so it is found and checked like
      // any other child.
      Group groupVipQrMask = ViewBindings.findChildViewById(rootView, id);
      if (groupVipQrMask == null) {
        break missingId;
      }

      id = ViewIds2.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds2.ll_qr;
      ConstraintLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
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

      id = ViewIds2.qr_layout;
      ConstraintLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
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

      id = ViewIds2.top_title;
      ConstraintLayout topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_prompt;
      TextView tvVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrompt == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_prompt_an;
      TextView tvVipPromptAn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptAn == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_prompt_ok;
      ImageView tvVipPromptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptOk == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_promtp_desc;
      TextView tvVipPromtpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromtpDesc == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_promtp_title;
      TextView tvVipPromtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromtpTitle == null) {
        break missingId;
      }

      id = ViewIds2.view_qr_layer_bg;
      View viewQrLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrLayerBg == null) {
        break missingId;
      }

      // Assigning vipBigCard does not change id, so if vip_des is missing next, the error still
      // names vip_des. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      id = ViewIds2.vip_des;
      TextView vipDes = ViewBindings.findChildViewById(rootView, id);
      if (vipDes == null) {
        break missingId;
      }

      id = ViewIds2.vip_pic_bg;
      AppCompatImageView vipPicBg = ViewBindings.findChildViewById(rootView, id);
      if (vipPicBg == null) {
        break missingId;
      }

      // rootView and vipBigCard both receive the same cast root object.
      return new VipBigCardItemBinding((ConstraintLayout) rootView, bigCardBg, currency,
          currentPrice, groupVipQrMask, line, llQr, originPrice, qrCodeScanningView, qrErrorHolder,
          qrErrorRefresh, qrLayout, qrLoading, qrcode, qrcodeTips, specialTip, tips, title,
          topFramelayout, topTitle, tvVipPrompt, tvVipPromptAn, tvVipPromptOk, tvVipPromtpDesc,
          tvVipPromtpTitle, viewQrLayerBg, vipBigCard, vipDes, vipPicBg);
    }
    // For example, if qr_loading and tips are both absent, the lookups stop at qr_loading, and the
    // message names only that id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
