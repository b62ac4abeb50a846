/*
 * Binds the ui_vip_sale_info layout: a ConstraintLayout root with a detail button, a QR code
 * image, a qr_code_bg view, left and right QR backgrounds, a divider, and text views for the
 * title, subtitle, price, price unit and QR prompt. inflate builds the tree and passes its root to
 * bind. bind resolves the eleven children by id in a fixed order and throws naming the first one
 * it cannot find. The root is held twice, as rootView and as clAdSaleRoot, and every field is set
 * once by the private constructor.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.individuation.widget.QRCodeLeftBg;
import com.galrator.tv.yst.ui.individuation.widget.QRCodeRightBg;

public final class UiVipSaleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoDetail;

  @NonNull
  public final ConstraintLayout clAdSaleRoot;

  @NonNull
  public final ImageView ivDividerQrCode;

  @NonNull
  public final BiliImageView ivQrCode;

  @NonNull
  public final QRCodeLeftBg leftBg;

  @NonNull
  public final View qrCodeBg;

  @NonNull
  public final QRCodeRightBg rightBg;

  @NonNull
  public final TextView saleTitle;

  @NonNull
  public final TextView tvQrCodePromptText;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSalePriceUnit;

  @NonNull
  public final TextView tvSaleSubtitle;

  /**
   * Takes the root and all twelve child references in one call, in declaration order. Being
   * private, it is reached only through bind, after every lookup has succeeded.
   */
  private UiVipSaleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoDetail,
      @NonNull ConstraintLayout clAdSaleRoot, @NonNull ImageView ivDividerQrCode,
      @NonNull BiliImageView ivQrCode, @NonNull QRCodeLeftBg leftBg, @NonNull View qrCodeBg,
      @NonNull QRCodeRightBg rightBg, @NonNull TextView saleTitle,
      @NonNull TextView tvQrCodePromptText, @NonNull TextView tvSalePrice,
      @NonNull TextView tvSalePriceUnit, @NonNull TextView tvSaleSubtitle) {
    this.rootView = rootView;
    this.btnGoDetail = btnGoDetail;
    this.clAdSaleRoot = clAdSaleRoot;
    this.ivDividerQrCode = ivDividerQrCode;
    this.ivQrCode = ivQrCode;
    this.leftBg = leftBg;
    this.qrCodeBg = qrCodeBg;
    this.rightBg = rightBg;
    this.saleTitle = saleTitle;
    this.tvQrCodePromptText = tvQrCodePromptText;
    this.tvSalePrice = tvSalePrice;
    this.tvSalePriceUnit = tvSalePriceUnit;
    this.tvSaleSubtitle = tvSaleSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVipSaleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVipSaleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. The root is then
    // added by hand, so a true attachToParent with a null parent fails here.
    View root = inflater.inflate(R.layout.ui_vip_sale_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVipSaleInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the message reports. If both btn_go_detail and
      // tv_sale_subtitle were absent, id would still be btn_go_detail when the block is left, so
      // that name is thrown.
      id = R.id.btn_go_detail;
      Button btnGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGoDetail == null) {
        break missingId;
      }

      // The root is cast only after btn_go_detail is found. A root of another type that also lacks
      // that child therefore yields the missing-view error, not ClassCastException.
      ConstraintLayout clAdSaleRoot = (ConstraintLayout) rootView;

      id = R.id.iv_divider_qr_code;
      ImageView ivDividerQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      BiliImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.left_bg;
      // leftBg and rightBg must be the custom QRCodeLeftBg and QRCodeRightBg types, while
      // qr_code_bg accepts any View. A view of the wrong type under one of these ids is not
      // reported as missing; it throws ClassCastException at its assignment.
      QRCodeLeftBg leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.qr_code_bg;
      View qrCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBg == null) {
        break missingId;
      }

      id = R.id.right_bg;
      QRCodeRightBg rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.sale_title;
      TextView saleTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleTitle == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_prompt_text;
      TextView tvQrCodePromptText = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodePromptText == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price_unit;
      TextView tvSalePriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sale_subtitle;
      TextView tvSaleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleSubtitle == null) {
        break missingId;
      }

      return new UiVipSaleInfoBinding((ConstraintLayout) rootView, btnGoDetail, clAdSaleRoot,
          ivDividerQrCode, ivQrCode, leftBg, qrCodeBg, rightBg, saleTitle, tvQrCodePromptText,
          tvSalePrice, tvSalePriceUnit, tvSaleSubtitle);
    }
    // id holds the lookup that failed, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
