/*
 * Binds a smaller layout whose views are a subset of those in ActivityVipHalfScreenBinding, kept
 * under the same field names as final typed references. A caller inflates the layout with either
 * inflate method, which both end in bind, or hands an existing tree to bind. bind resolves ten
 * child views by id in a fixed order and throws a NullPointerException naming the first absent
 * one. The root must be a FrameLayout and stands for both getRoot() and loadingViewContent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityVipHalfScreenH5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final FrameLayout llQr;

  /**
   * Set from the root view, not from a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final QRCodeScanningAnimatorView qrCodeScanningView;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFramelayout;

  /**
   * Private; bind calls it only after all ten lookups have found their views.
   */
  private ActivityVipHalfScreenH5Binding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bgArea, @NonNull FrameLayout llQr,
      @NonNull FrameLayout loadingViewContent,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TextView qrcodeTips,
      @NonNull TextView title, @NonNull FrameLayout topFramelayout) {
    this.rootView = rootView;
    this.bgArea = bgArea;
    this.llQr = llQr;
    this.loadingViewContent = loadingViewContent;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.title = title;
    this.topFramelayout = topFramelayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipHalfScreenH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipHalfScreenH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root LayoutParams that fit the parent
    // while still returning the inflated root, which bind needs.
    View root = inflater.inflate(LayoutIds2.activity_vip_half_screen_h5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind,
      // so it stays in the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipHalfScreenH5Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in this order; if both the qrLoading and title views are absent, the message
      // names qr_loading, checked sixth, since the block is left at the first failure.
      id = ViewIds2.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = ViewIds2.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the bg_area and
      // ll_qr lookups have passed.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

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

      // Reached only when every lookup found a view; the root is cast again for rootView.
      return new ActivityVipHalfScreenH5Binding((FrameLayout) rootView, bgArea, llQr,
          loadingViewContent, qrCodeScanningView, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode,
          qrcodeTips, title, topFramelayout);
    }
    // Only a break gets here, with id holding the failed constant; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
