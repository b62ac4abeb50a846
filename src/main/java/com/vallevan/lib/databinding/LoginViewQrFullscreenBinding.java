/*
 * Binds the full-screen QR login layout: a LinearLayout root with the QR image, its frame, an
 * error holder with a refresh icon and tip text, and a loading spinner. bind finds these six
 * children by id in field order and only then builds the object. Both inflate overloads inflate
 * the layout and delegate to bind.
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

public final class LoginViewQrFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final TextView qrErrorTips;

  @NonNull
  public final ProgressBar qrLoading;

  private LoginViewQrFullscreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
      @NonNull FrameLayout llQr, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull TextView qrErrorTips,
      @NonNull ProgressBar qrLoading) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.llQr = llQr;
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
  public static LoginViewQrFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewQrFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned view as the
    // layout root rather than the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(LayoutRes3.login_view_qr_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewQrFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A miss breaks out with id still holding the failed lookup's resource. For example, if
    // qr_error_tips and qr_loading are both absent, the error names qr_error_tips because it is
    // searched first.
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

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every child was found.
      return new LoginViewQrFullscreenBinding((LinearLayout) rootView, barcode, llQr, qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
