/*
 * Maps the children of the inflated vip_large_card_item layout onto typed final fields, so callers
 * get each view without looking it up again. Control runs from either inflate overload to bind.
 * Bind finds each child by id in turn, stops at the first one that is absent, and throws a
 * NullPointerException that names that id's resource. The root must be a ConstraintLayout. It is
 * exposed both through getRoot and as vipBigCard. Every field is set once in the private
 * constructor, and only bind calls that constructor.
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

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.PriceDigitRollViewV2;

public final class VipLargeCardItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is the same object stored in
   * vipBigCard.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigCardBg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final PriceDigitRollViewV2 currentPrice;

  @NonNull
  public final Group groupVipQrMask;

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

  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final TextView tvVipPromtpDesc;

  @NonNull
  public final TextView tvVipPromtpTitle;

  @NonNull
  public final View viewQrLayerBg;

  /**
   * Not found by an id lookup: bind fills it by casting the root itself, so it always refers to
   * the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final TextView vipDes;

  @NonNull
  public final AppCompatImageView vipPicBg;

  private VipLargeCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView bigCardBg,
      @NonNull TextView currency, @NonNull PriceDigitRollViewV2 currentPrice,
      @NonNull Group groupVipQrMask, @NonNull View line, @NonNull ConstraintLayout llQr,
      @NonNull TextView originPrice, @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ConstraintLayout qrLayout, @NonNull ProgressBar qrLoading,
      @NonNull ImageView qrcode, @NonNull TextView qrcodeTips, @NonNull TextView specialTip,
      @NonNull TextView tips, @NonNull TextView title, @NonNull FrameLayout topFramelayout,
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
   * With no parent, LayoutInflater has no container to build layout params for, so the root's own
   * layout attributes are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static VipLargeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLargeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. LayoutInflater
    // would otherwise return the parent instead of the layout root, and bind would then cast and
    // search the wrong view. The parent still supplies layout params.
    View root = inflater.inflate(LayoutIds2.vip_large_card_item, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if bind throws, the root stays in the parent.
    return bind(root);
  }

  @NonNull
  public static VipLargeCardItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the error path after the block can name the child that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only a full set of
    // successful lookups reaches the return inside it.
    missingId: {
      id = ViewIds2.big_card_bg;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Assigning to a typed local inserts a cast, so a view of the wrong class would throw
      // ClassCastException here rather than take the missing-id path.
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
      // A ConstraintLayout Group is a helper present in the hierarchy with its own id, so it is
      // found like any other child.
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

      // No lookup or null check is needed because this is the argument itself. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout. This line does not change
      // id, so a later miss still reports the right view.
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

      // The root is cast again for the rootView field, so rootView and vipBigCard receive the same
      // object.
      return new VipLargeCardItemBinding((ConstraintLayout) rootView, bigCardBg, currency,
          currentPrice, groupVipQrMask, line, llQr, originPrice, qrCodeScanningView, qrErrorHolder,
          qrErrorRefresh, qrLayout, qrLoading, qrcode, qrcodeTips, specialTip, tips, title,
          topFramelayout, topTitle, tvVipPrompt, tvVipPromptAn, tvVipPromptOk, tvVipPromtpDesc,
          tvVipPromtpTitle, viewQrLayerBg, vipBigCard, vipDes, vipPicBg);
    }
    // Reached only through a break, with id set to the first child that was not found. For
    // example, if qr_loading is absent, every lookup through qr_layout succeeds, the break happens
    // with id equal to ViewIds2.qr_loading, and its full resource name is looked up here. An id
    // unknown to these Resources would make getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null in a @NonNull field. The message carries the
    // resolved resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
