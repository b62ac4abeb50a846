/*
 * Binds the vip_big_card_item layout, whose root is a ConstraintLayout, to nineteen typed view
 * fields: image views, text views, a progress bar, nested layouts and one plain View. inflate
 * loads the layout and passes its root to bind. bind resolves each child id in a fixed order,
 * throws at the first one that is absent, and otherwise passes every view to the private
 * constructor. vipBigCard is not looked up by id; it is the root itself, so it and getRoot return
 * the same object.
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

public final class VipBigCardItemBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which satisfies the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigCardBg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currentPrice;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id without casting.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llQr;

  @NonNull
  public final TextView originPrice;

  /**
   * Typed as the project's own DrawRelativeLayout, so the view with this id must be that class or
   * a subclass, or the cast in bind fails.
   */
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
  public final TextView specialTip;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topTitle;

  /**
   * Filled from the root view, not from an id lookup, so it is always identical to rootView.
   */
  @NonNull
  public final ConstraintLayout vipBigCard;

  @NonNull
  public final TextView vipDes;

  @NonNull
  public final AppCompatImageView vipPicBg;

  private VipBigCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigCardBg, @NonNull TextView currency, @NonNull TextView currentPrice,
      @NonNull View line, @NonNull ConstraintLayout llQr, @NonNull TextView originPrice,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull LinearLayout qrLayout, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull TextView specialTip, @NonNull TextView tips,
      @NonNull TextView title, @NonNull ConstraintLayout topTitle,
      @NonNull ConstraintLayout vipBigCard, @NonNull TextView vipDes,
      @NonNull AppCompatImageView vipPicBg) {
    this.rootView = rootView;
    this.bigCardBg = bigCardBg;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.line = line;
    this.llQr = llQr;
    this.originPrice = originPrice;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLayout = qrLayout;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.specialTip = specialTip;
    this.tips = tips;
    this.title = title;
    this.topTitle = topTitle;
    this.vipBigCard = vipBigCard;
    this.vipDes = vipDes;
    this.vipPicBg = vipPicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBigCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBigCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root itself; passing true
    // would return the parent and break the cast in bind.
    View root = inflater.inflate(R.layout.vip_big_card_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBigCardItemBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.big_card_bg;
      // findViewById searches rootView and all its descendants. A view found under this id but of
      // another class throws ClassCastException rather than taking the missing-view branch.
      BiliImageView bigCardBg = (BiliImageView) rootView.findViewById(id);
      if (bigCardBg == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = (TextView) rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = (TextView) rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is applied, so only absence can fail this step.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      ConstraintLayout llQr = (ConstraintLayout) rootView.findViewById(id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = (TextView) rootView.findViewById(id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = (DrawRelativeLayout) rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = (ImageView) rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      LinearLayout qrLayout = (LinearLayout) rootView.findViewById(id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = (ProgressBar) rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = (ImageView) rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tips;
      TextView qrcodeTips = (TextView) rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.special_tip;
      TextView specialTip = (TextView) rootView.findViewById(id);
      if (specialTip == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_title;
      ConstraintLayout topTitle = (ConstraintLayout) rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      // Has no lookup and no null check, so this step can never reach the missing-view branch. It
      // does rely on rootView being a ConstraintLayout.
      ConstraintLayout vipBigCard = (ConstraintLayout) rootView;

      id = R.id.vip_des;
      TextView vipDes = (TextView) rootView.findViewById(id);
      if (vipDes == null) {
        break missingId;
      }

      id = R.id.vip_pic_bg;
      AppCompatImageView vipPicBg = (AppCompatImageView) rootView.findViewById(id);
      if (vipPicBg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView appears twice, cast once as
      // the root and once through vipBigCard.
      return new VipBigCardItemBinding((ConstraintLayout) rootView, bigCardBg, currency,
          currentPrice, line, llQr, originPrice, qrErrorHolder, qrErrorRefresh, qrLayout, qrLoading,
          qrcode, qrcodeTips, specialTip, tips, title, topTitle, vipBigCard, vipDes, vipPicBg);
    }
    // Example: if vip_des is absent, the sixteen lookups before it succeed and id is left at
    // R.id.vip_des. getResourceName then yields that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure type for a layout that lacks a required id, and it
    // carries the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
