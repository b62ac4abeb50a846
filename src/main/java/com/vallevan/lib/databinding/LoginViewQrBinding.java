/*
 * Binds the QR login layout, whose LinearLayout root holds the QR code image, its frame, a tip
 * text, an error holder with refresh icon and tips, a loading spinner and a user agreement text.
 * inflate builds the view tree and passes the root to bind, which looks up all eight children by
 * id before constructing the object. The field list, constructor and bind lookups must stay in
 * step with the layout, because bind rejects any layout that lacks one of them.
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

public final class LoginViewQrBinding implements ViewBinding {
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
   * Private: instances come only from bind, after every lookup has returned a non-null view.
   */
  private LoginViewQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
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
  public static LoginViewQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater uses parent only for layout
    // params and the add below is explicit. attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(LayoutRes3.login_view_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first miss, in declaration order from barcode to tvUserAgreement, so
    // only one missing view is ever reported even when several are absent.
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
      // The lookup is typed by the assignment, so a view with this id but of another class fails
      // with ClassCastException rather than the missing-view error.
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

      id = IdRes3.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new LoginViewQrBinding((LinearLayout) rootView, barcode, llQr, loginViewQrTip,
          qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading, tvUserAgreement);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing qr_loading is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
