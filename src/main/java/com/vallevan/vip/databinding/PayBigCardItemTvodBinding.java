/*
 * Holds typed references to the views of the large pay card layout with its QR code area, so
 * callers reach each view without their own lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind can also be called alone on a tree inflated elsewhere. It finds
 * fourteen child views by ID, takes one more from the root itself, and wraps them all in one
 * instance. Every lookup must succeed, or bind throws before any instance exists, so a returned
 * binding never holds a null view.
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

public final class PayBigCardItemTvodBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts it to ConstraintLayout, so a root of another
   * class fails there with ClassCastException.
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
   * Same object as rootView. bind takes it from the root by cast instead of a lookup, so changes
   * made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final AppCompatImageView vipPicBg;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is how the
   * non-null annotations on the fields hold.
   */
  private PayBigCardItemTvodBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and no layout
   * params from a container.
   */
  @NonNull
  public static PayBigCardItemTvodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBigCardItemTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent, while the false flag
    // keeps the root unattached. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds2.pay_big_card_item_tvod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBigCardItemTvodBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and control leaves the labeled block, id
    // still holds the missing ID and the error below can name it.
    int id;
    missingId: {
      id = ViewIds2.big_card_bg;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view found
      // under the ID but of another class throws ClassCastException at this assignment rather than
      // yielding null.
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

      // The child search never returns the root, so this field comes straight from a cast, with no
      // lookup and no null check. id is left untouched because nothing here can fail by being
      // absent.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      id = ViewIds2.vip_pic_bg;
      AppCompatImageView vipPicBg = ViewBindings.findChildViewById(rootView, id);
      if (vipPicBg == null) {
        break missingId;
      }

      return new PayBigCardItemTvodBinding((ConstraintLayout) rootView, bigCardBg, currentPrice,
          llQr, qrCodeScanningView, qrErrorHolder, qrErrorRefresh, qrLayout, qrLoading, qrcode,
          qrcodeTips, subPrice, title, topFramelayout, vipBigCard, vipPicBg);
    }
    // Reached only through a break. id then holds the first ID in lookup order that was not found.
    // For example, if both big card background and current price are absent, only the
    // ViewIds2.big_card_bg ID is named, since the block is left at the first failure.
    // getResourceName gives the full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
