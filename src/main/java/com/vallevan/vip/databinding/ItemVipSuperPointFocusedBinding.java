/*
 * Maps the views of the item_vip_super_point_focused layout, whose root is a FrameLayout, onto
 * typed public fields so callers need no lookups of their own. Either inflate overload builds the
 * view tree and hands its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind resolves twenty-two child views by id in a fixed order. It calls the private
 * constructor only when all of them are present, so a returned binding never holds a null field.
 * The first absent view stops the lookup and surfaces as a NullPointerException naming that view's
 * id.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ItemVipSuperPointFocusedBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, unlike the child
   * fields, which are public.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is a child view found by id in bind. They are final and assigned once,
   * so if a view is later replaced in the tree, the field still points at the old one.
   */
  @NonNull
  public final ConstraintLayout focusedBg;

  @NonNull
  public final ConstraintLayout insideBg;

  @NonNull
  public final BiliImageView insideBgFocused;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final View line;

  @NonNull
  public final View lineUnfocused;

  @NonNull
  public final View orLine;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView originPriceUnfocused;

  @NonNull
  public final GridLayout productLayout;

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
  public final TextView qrcodeTips;

  @NonNull
  public final BoldTextView skuPriceMajor;

  @NonNull
  public final BoldTextView skuPriceMajorUnfocused;

  @NonNull
  public final BoldTextView skuPriceMinor;

  @NonNull
  public final BoldTextView skuPriceMinorUnfocused;

  @NonNull
  public final TextView skuSubtitleUnfocused;

  @NonNull
  public final BoldTextView skuTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null.
   */
  private ItemVipSuperPointFocusedBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout focusedBg, @NonNull ConstraintLayout insideBg,
      @NonNull BiliImageView insideBgFocused, @NonNull ImageView ivQrcode, @NonNull View line,
      @NonNull View lineUnfocused, @NonNull View orLine, @NonNull TextView originPrice,
      @NonNull TextView originPriceUnfocused, @NonNull GridLayout productLayout,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ConstraintLayout qrLayout, @NonNull ProgressBar qrLoading,
      @NonNull TextView qrcodeTips, @NonNull BoldTextView skuPriceMajor,
      @NonNull BoldTextView skuPriceMajorUnfocused, @NonNull BoldTextView skuPriceMinor,
      @NonNull BoldTextView skuPriceMinorUnfocused, @NonNull TextView skuSubtitleUnfocused,
      @NonNull BoldTextView skuTitle) {
    this.rootView = rootView;
    this.focusedBg = focusedBg;
    this.insideBg = insideBg;
    this.insideBgFocused = insideBgFocused;
    this.ivQrcode = ivQrcode;
    this.line = line;
    this.lineUnfocused = lineUnfocused;
    this.orLine = orLine;
    this.originPrice = originPrice;
    this.originPriceUnfocused = originPriceUnfocused;
    this.productLayout = productLayout;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLayout = qrLayout;
    this.qrLoading = qrLoading;
    this.qrcodeTips = qrcodeTips;
    this.skuPriceMajor = skuPriceMajor;
    this.skuPriceMajorUnfocused = skuPriceMajorUnfocused;
    this.skuPriceMinor = skuPriceMinor;
    this.skuPriceMinorUnfocused = skuPriceMinorUnfocused;
    this.skuSubtitleUnfocused = skuSubtitleUnfocused;
    this.skuTitle = skuTitle;
  }

  /**
   * Returns the FrameLayout that bind received, which is the top-level view from inflate or the
   * one a caller passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params from a parent are built for the root.
   */
  @NonNull
  public static ItemVipSuperPointFocusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and can add it to parent before binding. parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static ItemVipSuperPointFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout's own root, which bind expects. With attach set to true,
    // the inflater would return parent instead.
    View root = inflater.inflate(LayoutIds2.item_vip_super_point_focused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws only after the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast at the end throws ClassCastException after every
   * child has been found.
   */
  @NonNull
  public static ItemVipSuperPointFocusedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order and stop at the first failure. If both qr_loading and sku_title
    // were absent, id would hold qr_loading when the block exits, and only that name would appear
    // in the message.
    missingId: {
      id = ViewIds2.focused_bg;
      // findChildViewById returns null when no match is found, and each null check below relies on
      // that.
      ConstraintLayout focusedBg = ViewBindings.findChildViewById(rootView, id);
      if (focusedBg == null) {
        break missingId;
      }

      id = ViewIds2.inside_bg;
      ConstraintLayout insideBg = ViewBindings.findChildViewById(rootView, id);
      if (insideBg == null) {
        break missingId;
      }

      id = ViewIds2.inside_bg_focused;
      BiliImageView insideBgFocused = ViewBindings.findChildViewById(rootView, id);
      if (insideBgFocused == null) {
        break missingId;
      }

      id = ViewIds2.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = ViewIds2.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds2.line_unfocused;
      View lineUnfocused = ViewBindings.findChildViewById(rootView, id);
      if (lineUnfocused == null) {
        break missingId;
      }

      id = ViewIds2.or_line;
      View orLine = ViewBindings.findChildViewById(rootView, id);
      if (orLine == null) {
        break missingId;
      }

      id = ViewIds2.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = ViewIds2.origin_price_unfocused;
      TextView originPriceUnfocused = ViewBindings.findChildViewById(rootView, id);
      if (originPriceUnfocused == null) {
        break missingId;
      }

      id = ViewIds2.product_layout;
      GridLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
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

      id = ViewIds2.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = ViewIds2.sku_price_major;
      BoldTextView skuPriceMajor = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceMajor == null) {
        break missingId;
      }

      id = ViewIds2.sku_price_major_unfocused;
      BoldTextView skuPriceMajorUnfocused = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceMajorUnfocused == null) {
        break missingId;
      }

      id = ViewIds2.sku_price_minor;
      BoldTextView skuPriceMinor = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceMinor == null) {
        break missingId;
      }

      id = ViewIds2.sku_price_minor_unfocused;
      BoldTextView skuPriceMinorUnfocused = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceMinorUnfocused == null) {
        break missingId;
      }

      id = ViewIds2.sku_subtitle_unfocused;
      TextView skuSubtitleUnfocused = ViewBindings.findChildViewById(rootView, id);
      if (skuSubtitleUnfocused == null) {
        break missingId;
      }

      id = ViewIds2.sku_title;
      BoldTextView skuTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two checks have passed. The cast matches the FrameLayout
      // type that getRoot declares.
      return new ItemVipSuperPointFocusedBinding((FrameLayout) rootView, focusedBg, insideBg,
          insideBgFocused, ivQrcode, line, lineUnfocused, orLine, originPrice, originPriceUnfocused,
          productLayout, qrCodeScanningView, qrErrorHolder, qrErrorRefresh, qrLayout, qrLoading,
          qrcodeTips, skuPriceMajor, skuPriceMajorUnfocused, skuPriceMinor, skuPriceMinorUnfocused,
          skuSubtitleUnfocused, skuTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
