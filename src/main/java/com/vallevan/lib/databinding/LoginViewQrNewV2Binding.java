/*
 * Holds the views of a QR login layout rooted at a LinearLayout: the QR image, its frame, a tip
 * text, an error holder with refresh icon and tips, and a loading spinner. bind resolves the seven
 * children by id in declaration order and stops at the first that is absent. It constructs the
 * binding only when all are present. The inflate overloads inflate the layout and hand its root to
 * bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class LoginViewQrNewV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final TextView loginViewQrTip;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final TextView qrErrorTips;

  @NonNull
  public final ProgressBar qrLoading;

  /**
   * Private, so every instance passes through bind's lookups and no field can be null.
   */
  private LoginViewQrNewV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
      @NonNull FrameLayout llQr, @NonNull TextView loginViewQrTip,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull ProgressBar qrLoading) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.llQr = llQr;
    this.loginViewQrTip = loginViewQrTip;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrErrorTips = qrErrorTips;
    this.qrLoading = qrLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewQrNewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewQrNewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout params and returns
    // the layout root. The root is added to parent below only on request, which requires parent to
    // be non-null.
    View root = inflater.inflate(LayoutRes3.login_view_qr_new_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewQrNewV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A miss jumps past the return to the error path; for example, a layout missing only
    // qr_loading passes six lookups and breaks on the seventh.
    missingId: {
      id = IdRes3.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = IdRes3.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      id = IdRes3.login_view_qr_tip;
      TextView loginViewQrTip = ViewBindings.findChildViewById(rootView, id);
      if (loginViewQrTip == null) {
        break missingId;
      }

      id = IdRes3.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = IdRes3.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = IdRes3.qr_error_tips;
      TextView qrErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorTips == null) {
        break missingId;
      }

      id = IdRes3.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new LoginViewQrNewV2Binding((LinearLayout) rootView, barcode, llQr, loginViewQrTip,
          qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading);
    }
    // Reached only through a break, so id is always the first missing view's id and the thrown
    // NullPointerException names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
