/*
 * Binds a large promotion card layout to typed fields, one per required child view. Callers can
 * then reach the QR code area, the prompt texts, the background image and the embedded half-screen
 * promotion card without repeated lookups. Both inflate overloads end in bind, and callers can
 * also call bind directly on a view they already inflated. bind resolves every child up front and
 * throws at the first missing id, so a finished binding never holds a null field. The root
 * ConstraintLayout doubles as vipBigCard.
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

import bl.LayoutIds;
import bl.ViewIds;

import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.HalfScreenPromotionCard;

public final class VipLargeCardItemPromotion190Binding implements ViewBinding {
  /**
   * Private and read through getRoot, which the ViewBinding contract requires; vipBigCard refers
   * to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupVipQrMask;

  @NonNull
  public final ConstraintLayout llQr;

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
  public final FrameLayout topFramelayout;

  @NonNull
  public final TextView tvVipPrompt;

  @NonNull
  public final TextView tvVipPromptAn;

  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final View viewQrLayerBg;

  /**
   * Not a child: bind assigns the root itself here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final HalfScreenPromotionCard vipHalfPromotionCard;

  @NonNull
  public final AppCompatImageView vipPicBg;

  private VipLargeCardItemPromotion190Binding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupVipQrMask, @NonNull ConstraintLayout llQr,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ConstraintLayout qrLayout, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull FrameLayout topFramelayout,
      @NonNull TextView tvVipPrompt, @NonNull TextView tvVipPromptAn, @NonNull ImageView tvVipPromptOk,
      @NonNull View viewQrLayerBg, @NonNull ConstraintLayout vipBigCard,
      @NonNull HalfScreenPromotionCard vipHalfPromotionCard, @NonNull AppCompatImageView vipPicBg) {
    this.rootView = rootView;
    this.groupVipQrMask = groupVipQrMask;
    this.llQr = llQr;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLayout = qrLayout;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.topFramelayout = topFramelayout;
    this.tvVipPrompt = tvVipPrompt;
    this.tvVipPromptAn = tvVipPromptAn;
    this.tvVipPromptOk = tvVipPromptOk;
    this.viewQrLayerBg = viewQrLayerBg;
    this.vipBigCard = vipBigCard;
    this.vipHalfPromotionCard = vipHalfPromotionCard;
    this.vipPicBg = vipPicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLargeCardItemPromotion190Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLargeCardItemPromotion190Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and attach
    // is always false here. Attaching is done by addView when attachToParent is true, and bind
    // runs on the new root either way.
    View root = inflater.inflate(LayoutIds.vip_large_card_item_promotion_190, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLargeCardItemPromotion190Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. A break out of this labelled block therefore
    // leaves id naming the first view that could not be found, and later lookups are skipped.
    missingId: {
      id = ViewIds.group_vip_qr_mask;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing matches. Assigning its generic result to Group makes
      // a view of another class with this id throw ClassCastException instead of breaking.
      Group groupVipQrMask = ViewBindings.findChildViewById(rootView, id);
      if (groupVipQrMask == null) {
        break missingId;
      }

      id = ViewIds.ll_qr;
      ConstraintLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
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

      id = ViewIds.top_framelayout;
      FrameLayout topFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (topFramelayout == null) {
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

      id = ViewIds.view_qr_layer_bg;
      View viewQrLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrLayerBg == null) {
        break missingId;
      }

      // A child search could never return the root, so it is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      id = ViewIds.vip_half_promotion_card;
      HalfScreenPromotionCard vipHalfPromotionCard = ViewBindings.findChildViewById(rootView, id);
      if (vipHalfPromotionCard == null) {
        break missingId;
      }

      id = ViewIds.vip_pic_bg;
      AppCompatImageView vipPicBg = ViewBindings.findChildViewById(rootView, id);
      if (vipPicBg == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all constructor arguments are
      // non-null.
      return new VipLargeCardItemPromotion190Binding((ConstraintLayout) rootView,
          groupVipQrMask, llQr, qrCodeScanningView, qrErrorHolder, qrErrorRefresh, qrLayout,
          qrLoading, qrcode, qrcodeTips, topFramelayout, tvVipPrompt, tvVipPromptAn, tvVipPromptOk,
          viewQrLayerBg, vipBigCard, vipHalfPromotionCard, vipPicBg);
    }
    // Reached only through a break. For example, if qr_layout is absent, the five lookups before
    // it succeed and id still holds ViewIds.qr_layout. The message then ends with that id's
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
