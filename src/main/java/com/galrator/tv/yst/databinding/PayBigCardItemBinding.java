/*
 * Binds the pay_big_card_item layout, whose root is a ConstraintLayout, to thirteen typed view
 * references, among them a ProgressBar, several image views, TextViews and layouts. inflate
 * produces the root and forwards it to bind. bind finds eleven children by id, takes the root
 * itself as vipBigCard, then finds vip_pic_bg, and throws naming the first absent id. The holder
 * therefore keeps the same root object twice, as rootView and as vipBigCard.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class PayBigCardItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout, and the same object as vipBigCard.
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
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final LinearLayout qrLayout;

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

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final AppCompatImageView vipPicBg;

  /**
   * Private, so instances exist only after bind has found every child non-null.
   */
  private PayBigCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigCardBg, @NonNull TextView currentPrice,
      @NonNull ConstraintLayout llQr, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull LinearLayout qrLayout,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TextView qrcodeTips,
      @NonNull TextView subPrice, @NonNull TextView title, @NonNull ConstraintLayout vipBigCard,
      @NonNull AppCompatImageView vipPicBg) {
    this.rootView = rootView;
    this.bigCardBg = bigCardBg;
    this.currentPrice = currentPrice;
    this.llQr = llQr;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLayout = qrLayout;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.subPrice = subPrice;
    this.title = title;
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
    // With a null parent, the XML root's layout params are dropped and the card is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBigCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without attaching. The addView below
    // attaches the view and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pay_big_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBigCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the failing view. For
    // example, if qr_loading is absent, the six lookups before it succeed, id holds
    // R.id.qr_loading, and qrcode onward is never searched.
    missingId: {
      id = R.id.big_card_bg;
      BiliImageView bigCardBg = rootView.findViewById(id);
      if (bigCardBg == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      ConstraintLayout llQr = rootView.findViewById(id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      LinearLayout qrLayout = rootView.findViewById(id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tips;
      TextView qrcodeTips = rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.sub_price;
      TextView subPrice = rootView.findViewById(id);
      if (subPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root's own id is never consulted. This cast runs before vip_pic_bg is searched, so a
      // root that is not a ConstraintLayout throws ClassCastException even when vip_pic_bg is
      // absent.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      // id is set after the root cast, so if vip_pic_bg is absent the message names vip_pic_bg and
      // not the root.
      id = R.id.vip_pic_bg;
      AppCompatImageView vipPicBg = rootView.findViewById(id);
      if (vipPicBg == null) {
        break missingId;
      }

      // rootView and vipBigCard both receive the same root view; the second cast cannot fail
      // because the one above has already succeeded.
      return new PayBigCardItemBinding((ConstraintLayout) rootView, bigCardBg, currentPrice, llQr,
          qrErrorHolder, qrErrorRefresh, qrLayout, qrLoading, qrcode, qrcodeTips, subPrice, title,
          vipBigCard, vipPicBg);
    }
    // Only a break reaches this point. The id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
