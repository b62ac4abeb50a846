/*
 * Gives typed access to the views of a half-screen layout rooted in a FrameLayout: a background
 * image, a code text, a QR area with loading, error and refresh views, tip texts and a title. The
 * inflate methods create the tree and delegate to bind, which is also the entry point for views
 * inflated elsewhere. bind fills ten fields by id lookup, and one more, loadingViewContent, by
 * casting the root. The result has every field non-null, or bind throws naming the first absent
 * id. Because the QR image, progress bar and error holder are all plain fields, callers switch
 * between those states by acting on the views directly.
 */
package com.vallevan.tab.databinding;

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

import bl.IdRes;
import bl.LayoutRes2;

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
   * Same object as the root FrameLayout, not a separate child; changing its visibility or children
   * changes the whole layout.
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

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAwardHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bgArea, @NonNull TextView exchangeCode,
      @NonNull FrameLayout llQr, @NonNull FrameLayout loadingViewContent,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull TextView title) {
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
    // Inflates with no parent, so layout attributes on the root in XML are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attachment is done below by hand. That
    // split means a null parent is fine only when attachToParent is false.
    View root = inflater.inflate(LayoutRes2.activity_award_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardHalfScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so when several views are missing the message names only
    // the first of them in this sequence.
    missingId: {
      id = IdRes.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = IdRes.exchange_code;
      TextView exchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCode == null) {
        break missingId;
      }

      id = IdRes.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      // findChildViewById searches only rootView's descendants, so a view that is the root itself
      // is obtained by cast. The cast fails with ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = IdRes.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = IdRes.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = IdRes.qr_error_tips;
      TextView qrErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorTips == null) {
        break missingId;
      }

      id = IdRes.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = IdRes.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = IdRes.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The second cast of rootView to FrameLayout matches the one made for loadingViewContent, so
      // both fields point at the same view.
      return new ActivityAwardHalfScreenBinding((FrameLayout) rootView, bgArea, exchangeCode,
          llQr, loadingViewContent, qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading, qrcode,
          qrcodeTips, title);
    }
    // For example, if bg_area, exchange_code and ll_qr are found but qr_error_holder is absent, id
    // is IdRes.qr_error_holder and the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
