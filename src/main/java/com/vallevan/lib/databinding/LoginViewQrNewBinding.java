/*
 * Gives typed access to the views of the new QR login layout under a LinearLayout root: the QR
 * image and its frame, a tip text, an error holder with refresh icon and tip text, a loading
 * spinner and a user agreement text. The inflate overloads produce the root and pass it to bind.
 * bind searches for each of the eight children by id and builds the binding only when every search
 * succeeds, so callers never see a partly filled instance.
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

public final class LoginViewQrNewBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Reached only from bind once all eight views are known to exist; the root is stored for
   * getRoot.
   */
  private LoginViewQrNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
      @NonNull FrameLayout llQr, @NonNull TextView loginViewQrTip,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull ProgressBar qrLoading,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.llQr = llQr;
    this.loginViewQrTip = loginViewQrTip;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrErrorTips = qrErrorTips;
    this.qrLoading = qrLoading;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewQrNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewQrNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is done by hand below, so inflate returns
    // the layout's own root rather than the parent. A null parent with attachToParent true fails
    // in addView.
    View root = inflater.inflate(LayoutRes3.login_view_qr_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewQrNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Breaking from this labeled block skips the constructor call entirely, so no binding is built
    // once any search comes back null.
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

      // Last lookup: a layout that has everything but tv_user_agreement still fails here, after
      // seven successful searches.
      id = IdRes3.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new LoginViewQrNewBinding((LinearLayout) rootView, barcode, llQr, loginViewQrTip,
          qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading, tvUserAgreement);
    }
    // The message carries the full resource name rather than the raw integer id; getResourceName
    // itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
