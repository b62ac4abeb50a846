/*
 * Binds the award half-screen layout: it inflates the layout and keeps the root plus ten children,
 * found by id, in final fields. bind looks up each required view in a fixed order. The first
 * lookup that returns null leaves the labeled block with that view's id still set, and the id is
 * turned into its resource name and thrown as a NullPointerException. inflate inflates without
 * attaching and adds the root to the parent itself when asked.
 */
package com.vallevan.secondary.databinding;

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

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityAwardHalfScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final TextView exchangeCode;

  @NonNull
  public final FrameLayout llQr;

  /**
   * Refers to the same object as rootView; bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final TextView qrErrorTips;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView title;

  private ActivityAwardHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bgArea, @NonNull TextView exchangeCode, @NonNull FrameLayout llQr,
      @NonNull FrameLayout loadingViewContent, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull TextView qrErrorTips,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TextView qrcodeTips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgArea = bgArea;
    this.exchangeCode = exchangeCode;
    this.llQr = llQr;
    this.loadingViewContent = loadingViewContent;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrErrorTips = qrErrorTips;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and the layout params in its XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false. addView below does
    // the attaching, and bind runs after it. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutRes6.activity_award_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardHalfScreenBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    // For example, if bg_area and exchange_code exist but ll_qr does not, the block exits with id
    // = ll_qr, and the later views are never checked.
    missingId: {
      id = IdRes5.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = IdRes5.exchange_code;
      TextView exchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCode == null) {
        break missingId;
      }

      id = IdRes5.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups run.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = IdRes5.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = IdRes5.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = IdRes5.qr_error_tips;
      TextView qrErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorTips == null) {
        break missingId;
      }

      id = IdRes5.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = IdRes5.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = IdRes5.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = IdRes5.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and loadingViewContent hold the
      // same view.
      return new ActivityAwardHalfScreenBinding((FrameLayout) rootView, bgArea, exchangeCode,
          llQr, loadingViewContent, qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading, qrcode,
          qrcodeTips, title);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the id
    // has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
