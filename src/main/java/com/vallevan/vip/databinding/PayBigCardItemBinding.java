/*
 * Binds the pay_big_card_item layout, whose root is a ConstraintLayout, to fifteen typed public
 * fields. inflate creates the tree and calls bind, which checks fourteen children by id in a fixed
 * order. bind builds the binding only if all of them exist; otherwise it throws a
 * NullPointerException naming the first absent one. One field, vipBigCard, is the root itself,
 * taken by cast rather than by lookup, so it and rootView refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class PayBigCardItemBinding implements ViewBinding {
  /**
   * The same object as vipBigCard, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigCardBg;

  @NonNull
  public final TextView currentPrice;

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
  public final TextView subPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFramelayout;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so changes made through this
   * field affect the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final AppCompatImageView vipPicBg;

  /**
   * Private and called only by bind, once every lookup has returned non-null.
   */
  private PayBigCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigCardBg, @NonNull TextView currentPrice,
      @NonNull ConstraintLayout llQr, @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ConstraintLayout qrLayout, @NonNull ProgressBar qrLoading,
      @NonNull ImageView qrcode, @NonNull TextView qrcodeTips, @NonNull TextView subPrice,
      @NonNull TextView title, @NonNull FrameLayout topFramelayout,
      @NonNull ConstraintLayout vipBigCard, @NonNull AppCompatImageView vipPicBg) {
    this.rootView = rootView;
    this.bigCardBg = bigCardBg;
    this.currentPrice = currentPrice;
    this.llQr = llQr;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLayout = qrLayout;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.subPrice = subPrice;
    this.title = title;
    this.topFramelayout = topFramelayout;
    this.vipBigCard = vipBigCard;
    this.vipPicBg = vipPicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBigCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBigCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind needs, while parent still supplies layout params.
    View root = inflater.inflate(LayoutIds2.pay_big_card_item, parent, false);
    // parent must be non-null here, since addView is called on it whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. It is cast once for vipBigCard and once for the
   * constructor.
   */
  @NonNull
  public static PayBigCardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups stop at the first failure. With qrcode and vip_pic_bg both absent, the message names
    // qrcode because it is checked first.
    missingId: {
      id = ViewIds2.big_card_bg;
      BiliImageView bigCardBg = ViewBindings.findChildViewById(rootView, id);
      if (bigCardBg == null) {
        break missingId;
      }

      id = ViewIds2.current_price;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = ViewIds2.ll_qr;
      ConstraintLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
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

      id = ViewIds2.sub_price;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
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

      // Taken from rootView with no lookup and no null check. If every earlier child exists but
      // the root is not a ConstraintLayout, ClassCastException is thrown here, before vip_pic_bg
      // is checked.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      id = ViewIds2.vip_pic_bg;
      AppCompatImageView vipPicBg = ViewBindings.findChildViewById(rootView, id);
      if (vipPicBg == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as vipBigCard, so both fields hold the same
      // reference.
      return new PayBigCardItemBinding((ConstraintLayout) rootView, bigCardBg, currentPrice, llQr,
          qrCodeScanningView, qrErrorHolder, qrErrorRefresh, qrLayout, qrLoading, qrcode,
          qrcodeTips, subPrice, title, topFramelayout, vipBigCard, vipPicBg);
    }
    // Reports the id left by the last lookup, which is the one that failed. The vipBigCard cast
    // never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
