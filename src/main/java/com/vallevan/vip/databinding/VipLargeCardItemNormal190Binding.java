/*
 * Binds the vip_large_card_item_normal_190 card layout to typed fields covering price text,
 * QR-code views with their loading, error and mask states, benefit lists and prompts. inflate
 * creates the tree and always ends in bind. bind resolves each child by id in a fixed order, then
 * builds the binding through the private constructor. If any lookup fails, it throws instead and
 * names the first missing id. The root view appears twice: once as rootView for getRoot() and once
 * as the vipBigCard field.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.ViewIds;
import bl.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.PriceDigitRollViewV2;
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView;

public final class VipLargeCardItemNormal190Binding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object as vipBigCard, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field holds the descendant found under its ViewIds constant. The declared class must
   * match the layout's view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BiliImageView bigCardBg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final PriceDigitRollViewV2 currentPrice;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references, so
   * toggling it shows or hides the referenced views together rather than one by one.
   */
  @NonNull
  public final Group groupVipQrMask;

  /**
   * Typed as plain View because only base View behaviour is bound for this id.
   */
  @NonNull
  public final View line;

  /**
   * Both llQr and qrLayout are nested ConstraintLayouts distinct from the root. Each is found by
   * its own id, so they are separate objects.
   */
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
  public final SmoothAutoScrollRecyclerView rvBenefits;

  @NonNull
  public final TextView specialTip;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFramelayout;

  @NonNull
  public final LinearLayout topTitle;

  @NonNull
  public final TextView tvVipPrompt;

  @NonNull
  public final TextView tvVipPromptAn;

  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final View viewQrLayerBg;

  /**
   * Not looked up by id. It is the root itself, so code that changes it also changes what
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final TextView vipDes;

  @NonNull
  public final FrameLayout vipHalfNormalBenefits;

  @NonNull
  public final AppCompatImageView vipPicBg;

  /**
   * The parameters are positional, and several share a type, such as the many TextViews. bind must
   * pass them in declaration order, because swapping two arguments of the same type still compiles
   * but wires the fields to the wrong views.
   */
  private VipLargeCardItemNormal190Binding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigCardBg, @NonNull TextView currency,
      @NonNull PriceDigitRollViewV2 currentPrice, @NonNull Group groupVipQrMask, @NonNull View line,
      @NonNull ConstraintLayout llQr, @NonNull TextView originPrice,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ConstraintLayout qrLayout, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull SmoothAutoScrollRecyclerView rvBenefits,
      @NonNull TextView specialTip, @NonNull TextView tips, @NonNull TextView title,
      @NonNull FrameLayout topFramelayout, @NonNull LinearLayout topTitle,
      @NonNull TextView tvVipPrompt, @NonNull TextView tvVipPromptAn,
      @NonNull ImageView tvVipPromptOk, @NonNull View viewQrLayerBg,
      @NonNull ConstraintLayout vipBigCard, @NonNull TextView vipDes,
      @NonNull FrameLayout vipHalfNormalBenefits, @NonNull AppCompatImageView vipPicBg) {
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
    this.rvBenefits = rvBenefits;
    this.specialTip = specialTip;
    this.tips = tips;
    this.title = title;
    this.topFramelayout = topFramelayout;
    this.topTitle = topTitle;
    this.tvVipPrompt = tvVipPrompt;
    this.tvVipPromptAn = tvVipPromptAn;
    this.tvVipPromptOk = tvVipPromptOk;
    this.viewQrLayerBg = viewQrLayerBg;
    this.vipBigCard = vipBigCard;
    this.vipDes = vipDes;
    this.vipHalfNormalBenefits = vipHalfNormalBenefits;
    this.vipPicBg = vipPicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind. When inflate(inflater) was used, this root belongs to no
    // parent yet.
    return rootView;
  }

  @NonNull
  public static VipLargeCardItemNormal190Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params. The caller is responsible for
    // adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLargeCardItemNormal190Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching by hand afterwards guarantees that bind receives
    // the layout root, not the parent. Passing parent still lets the inflater create layout params
    // of the parent's type.
    View root = inflater.inflate(LayoutIds.vip_large_card_item_normal_190, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLargeCardItemNormal190Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block carries the failing id to the code after it. Falling
    // through to that code can only happen through a break, because the block's last statement
    // returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so an exception names only the
      // earliest missing view.
      id = ViewIds.big_card_bg;
      BiliImageView bigCardBg = ViewBindings.findChildViewById(rootView, id);
      if (bigCardBg == null) {
        break missingId;
      }

      id = ViewIds.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = ViewIds.current_price;
      PriceDigitRollViewV2 currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      // A Group is a View, so findChildViewById finds it like any other child, even though it does
      // not draw.
      id = ViewIds.group_vip_qr_mask;
      Group groupVipQrMask = ViewBindings.findChildViewById(rootView, id);
      if (groupVipQrMask == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.ll_qr;
      ConstraintLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      id = ViewIds.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = ViewIds.qr_code_scanning_view;
      QRCodeScanningAnimatorView qrCodeScanningView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanningView == null) {
        break missingId;
      }

      id = ViewIds.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = ViewIds.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = ViewIds.qr_layout;
      ConstraintLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = ViewIds.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = ViewIds.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = ViewIds.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      // Example: if the layout lacked rv_benefits, the fourteen earlier lookups would pass and id
      // would equal ViewIds.rv_benefits. The exception would name that resource, and special_tip
      // and later ids would not be checked.
      id = ViewIds.rv_benefits;
      SmoothAutoScrollRecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = ViewIds.special_tip;
      TextView specialTip = ViewBindings.findChildViewById(rootView, id);
      if (specialTip == null) {
        break missingId;
      }

      id = ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_framelayout;
      FrameLayout topFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (topFramelayout == null) {
        break missingId;
      }

      id = ViewIds.top_title;
      LinearLayout topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_prompt;
      TextView tvVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrompt == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_prompt_an;
      TextView tvVipPromptAn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptAn == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_prompt_ok;
      ImageView tvVipPromptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptOk == null) {
        break missingId;
      }

      // This is the last id-based lookup before the root itself is used, and it must pass before
      // vipBigCard is assigned.
      id = ViewIds.view_qr_layer_bg;
      View viewQrLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrLayerBg == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root cannot be found by id.
      // It is cast and used directly instead. A root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of the remaining lookups.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      // Lookups continue after the root assignment. A missing view from here on still reports its
      // own id, because id was last set to ViewIds.view_qr_layer_bg and is reassigned before each
      // new search.
      id = ViewIds.vip_des;
      TextView vipDes = ViewBindings.findChildViewById(rootView, id);
      if (vipDes == null) {
        break missingId;
      }

      id = ViewIds.vip_half_normal_benefits;
      FrameLayout vipHalfNormalBenefits = ViewBindings.findChildViewById(rootView, id);
      if (vipHalfNormalBenefits == null) {
        break missingId;
      }

      id = ViewIds.vip_pic_bg;
      AppCompatImageView vipPicBg = ViewBindings.findChildViewById(rootView, id);
      if (vipPicBg == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and vipBigCard, so the two constructor
      // arguments refer to one object.
      return new VipLargeCardItemNormal190Binding((ConstraintLayout) rootView, bigCardBg, currency,
          currentPrice, groupVipQrMask, line, llQr, originPrice, qrCodeScanningView, qrErrorHolder,
          qrErrorRefresh, qrLayout, qrLoading, qrcode, qrcodeTips, rvBenefits, specialTip, tips,
          title, topFramelayout, topTitle, tvVipPrompt, tvVipPromptAn, tvVipPromptOk,
          viewQrLayerBg, vipBigCard, vipDes, vipHalfNormalBenefits, vipPicBg);
    }
    // Builds the message from the qualified resource name of the id that failed, such as one
    // ending in id/qr_loading when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
