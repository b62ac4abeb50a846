/*
 * Binds the dialog_view_qr layout, rooted in a LinearLayout, to seven typed fields. These are a
 * barcode image, its FrameLayout holder, a tip text, an error holder with a refresh icon and tips
 * text, and an agreement text. Both inflate overloads end in bind, which resolves each child in a
 * fixed order and builds the binding only when all are present. A missing child ends in a
 * NullPointerException naming its resource.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class DialogViewQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final TextView loginViewQrTip;

  /**
   * qrErrorHolder, qrErrorRefresh and qrErrorTips are bound as independent fields. Whether the
   * last two sit inside the holder is decided by the layout, not by this class.
   */
  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final TextView qrErrorTips;

  @NonNull
  public final TextView tvUserAgreement;

  private DialogViewQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
      @NonNull FrameLayout llQr, @NonNull TextView loginViewQrTip,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.llQr = llQr;
    this.loginViewQrTip = loginViewQrTip;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrErrorTips = qrErrorTips;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that was supplied to bind.
    return rootView;
  }

  @NonNull
  public static DialogViewQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params
    // while keeping attachment under this method's control. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(LayoutRes3.dialog_view_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Each lookup first stores its ID in id, so at any break id names exactly the view that was
    // not found. Example: a missing qr_error_refresh leaves id as IdRes3.qr_error_refresh, and the
    // views already found before it are discarded.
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

      id = IdRes3.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as the TextViews, would still compile and silently bind the wrong views.
      return new DialogViewQrBinding((LinearLayout) rootView, barcode, llQr, loginViewQrTip,
          qrErrorHolder, qrErrorRefresh, qrErrorTips, tvUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
