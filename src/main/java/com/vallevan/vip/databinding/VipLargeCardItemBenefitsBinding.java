/*
 * Gives typed, one-time references to the views of one card layout so callers do not look children
 * up by id themselves. A caller either uses an inflate overload, which loads the layout and passes
 * its root on, or calls bind directly with a root that is already inflated. bind finds each
 * required child beneath that root in a fixed order and throws at the first one it cannot find;
 * only when every lookup succeeds does it call the private constructor. The root must be a
 * ConstraintLayout, and that same object is reachable both through getRoot and through the
 * vipBigCard field.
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
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView;

/**
 * All view fields are final and assigned once in the constructor, so a binding keeps pointing at
 * the views it was built from for as long as it is held.
 */
public final class VipLargeCardItemBenefitsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it refers to the same object as vipBigCard.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigCardBg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final PriceDigitRollViewV2 currentPrice;

  /**
   * A ConstraintLayout Group, whose visibility applies to all the views it references, so toggling
   * this one field can show or hide several QR-related views together.
   */
  @NonNull
  public final Group groupVipQrMask;

  @NonNull
  public final BiliImageView ivBenefitArrow;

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
  public final ConstraintLayout topTitle;

  @NonNull
  public final TextView tvBenefitCount;

  @NonNull
  public final TextView tvVipPrompt;

  @NonNull
  public final TextView tvVipPromptAn;

  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final View vCover;

  @NonNull
  public final View viewQrLayerBg;

  /**
   * Not found by id like the other fields; bind fills it with the root view itself, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final TextView vipDes;

  @NonNull
  public final AppCompatImageView vipPicBg;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned non-null, so all the non-null annotations hold.
   */
  private VipLargeCardItemBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigCardBg, @NonNull TextView currency,
      @NonNull PriceDigitRollViewV2 currentPrice, @NonNull Group groupVipQrMask,
      @NonNull BiliImageView ivBenefitArrow, @NonNull View line, @NonNull ConstraintLayout llQr,
      @NonNull TextView originPrice, @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ConstraintLayout qrLayout, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull SmoothAutoScrollRecyclerView rvBenefits,
      @NonNull TextView specialTip, @NonNull TextView tips, @NonNull TextView title,
      @NonNull FrameLayout topFramelayout, @NonNull ConstraintLayout topTitle,
      @NonNull TextView tvBenefitCount, @NonNull TextView tvVipPrompt,
      @NonNull TextView tvVipPromptAn, @NonNull ImageView tvVipPromptOk, @NonNull View vCover,
      @NonNull View viewQrLayerBg, @NonNull ConstraintLayout vipBigCard, @NonNull TextView vipDes,
      @NonNull AppCompatImageView vipPicBg) {
    this.rootView = rootView;
    this.bigCardBg = bigCardBg;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.groupVipQrMask = groupVipQrMask;
    this.ivBenefitArrow = ivBenefitArrow;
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
    this.tvBenefitCount = tvBenefitCount;
    this.tvVipPrompt = tvVipPrompt;
    this.tvVipPromptAn = tvVipPromptAn;
    this.tvVipPromptOk = tvVipPromptOk;
    this.vCover = vCover;
    this.viewQrLayerBg = viewQrLayerBg;
    this.vipBigCard = vipBigCard;
    this.vipDes = vipDes;
    this.vipPicBg = vipPicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which for the inflate overloads is the top of the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static VipLargeCardItemBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller gets a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLargeCardItemBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent is used only to build layout params for
    // the root; any attaching happens on the next lines instead.
    View root = inflater.inflate(LayoutIds2.vip_large_card_item_benefits, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Both inflate overloads end here, and a caller holding an already inflated root can call it
   * directly. Lookups run in the same order as the fields are declared, and the first view not
   * found decides the message. For example, if both currency and title are absent, the error names
   * currency, because its lookup comes earlier.
   */
  @NonNull
  public static VipLargeCardItemBenefitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Every break in this labeled block skips the return statement and jumps to the error code
    // after the block, with id still holding the value that failed.
    missingId: {
      id = ViewIds2.big_card_bg;
      // The lookup searches the views beneath rootView and gives null when no view has this id.
      // The generic return is cast to the declared type on assignment, so a view of a different
      // class with this id throws ClassCastException here instead of taking the break.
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
      Group groupVipQrMask = ViewBindings.findChildViewById(rootView, id);
      if (groupVipQrMask == null) {
        break missingId;
      }

      id = ViewIds2.iv_benefit_arrow;
      BiliImageView ivBenefitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitArrow == null) {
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

      id = ViewIds2.rv_benefits;
      SmoothAutoScrollRecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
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

      id = ViewIds2.tv_benefit_count;
      TextView tvBenefitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCount == null) {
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

      id = ViewIds2.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = ViewIds2.view_qr_layer_bg;
      View viewQrLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrLayerBg == null) {
        break missingId;
      }

      // No id is set and nothing is checked here, because the root is always present; a root that
      // is not a ConstraintLayout throws ClassCastException at this cast, not the missing-view
      // error.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      // These last two lookups come after the root cast, so when vip_des or vip_pic_bg is missing
      // and the root is also the wrong type, ClassCastException is thrown first.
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

      // The root is cast a second time for the rootView argument, so rootView and vipBigCard end
      // up as the same object.
      return new VipLargeCardItemBenefitsBinding((ConstraintLayout) rootView, bigCardBg, currency,
          currentPrice, groupVipQrMask, ivBenefitArrow, line, llQr, originPrice, qrCodeScanningView,
          qrErrorHolder, qrErrorRefresh, qrLayout, qrLoading, qrcode, qrcodeTips, rvBenefits,
          specialTip, tips, title, topFramelayout, topTitle, tvBenefitCount, tvVipPrompt,
          tvVipPromptAn, tvVipPromptOk, vCover, viewQrLayerBg, vipBigCard, vipDes, vipPicBg);
    }
    // Reached only through a break. getResourceName turns the int id into its package, type and
    // entry name so the message is readable; it throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing layout child the same way as any
    // other null reference failure, with the resource name of the first missing view added to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
