/*
 * Binds a QR code panel of image, animation, scanning view, background and two texts into a parent
 * the caller supplies. Unlike the inflate methods of the other files, inflate here adds the
 * layout's views straight into the parent and then binds the parent, so getRoot returns that
 * parent, not a view from the layout. bind looks up seven views by id in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;

public final class LayoutAdQrCodeBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, since bind accepts any root, including the parent passed to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivQrImg;

  @NonNull
  public final LottieAnimationView lavQr;

  @NonNull
  public final LinearLayout llQrInfo;

  @NonNull
  public final QRCodeScanningAnimatorView qrCodeScanningView;

  @NonNull
  public final SimpleDraweeView svQrBg;

  @NonNull
  public final TextView tvQrTip;

  @NonNull
  public final TextView tvQrTitle;

  private LayoutAdQrCodeBinding(@NonNull View rootView, @NonNull ImageView ivQrImg,
      @NonNull LottieAnimationView lavQr, @NonNull LinearLayout llQrInfo,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView, @NonNull SimpleDraweeView svQrBg,
      @NonNull TextView tvQrTip, @NonNull TextView tvQrTitle) {
    this.rootView = rootView;
    this.ivQrImg = ivQrImg;
    this.lavQr = lavQr;
    this.llQrInfo = llQrInfo;
    this.qrCodeScanningView = qrCodeScanningView;
    this.svQrBg = svQrBg;
    this.tvQrTip = tvQrTip;
    this.tvQrTitle = tvQrTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException with the message parent before any
    // inflating, rather than failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the layout's views to
    // parent and returns parent itself.
    inflater.inflate(LayoutRes3.layout_ad_qr_code, parent);
    // Binding the parent means the lookups below search all of the parent's descendants, not just
    // the views this layout added.
    return bind(parent);
  }

  @NonNull
  public static LayoutAdQrCodeBinding bind(@NonNull View rootView) {
    // After a break, id holds the id that was not found.
    int id;
    missingId: {
      id = IdRes3.iv_qr_img;
      ImageView ivQrImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrImg == null) {
        break missingId;
      }

      id = IdRes3.lav_qr;
      LottieAnimationView lavQr = ViewBindings.findChildViewById(rootView, id);
      if (lavQr == null) {
        break missingId;
      }

      id = IdRes3.ll_qr_info;
      LinearLayout llQrInfo = ViewBindings.findChildViewById(rootView, id);
      if (llQrInfo == null) {
        break missingId;
      }

      id = IdRes3.qr_code_scanning_view;
      QRCodeScanningAnimatorView qrCodeScanningView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanningView == null) {
        break missingId;
      }

      id = IdRes3.sv_qr_bg;
      SimpleDraweeView svQrBg = ViewBindings.findChildViewById(rootView, id);
      if (svQrBg == null) {
        break missingId;
      }

      id = IdRes3.tv_qr_tip;
      TextView tvQrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTip == null) {
        break missingId;
      }

      id = IdRes3.tv_qr_title;
      TextView tvQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTitle == null) {
        break missingId;
      }

      // The root is stored as given, so this constructor never throws a ClassCastException on the
      // root type.
      return new LayoutAdQrCodeBinding(rootView, ivQrImg, lavQr, llQrInfo, qrCodeScanningView,
          svQrBg, tvQrTip, tvQrTitle);
    }
    // Example: if lav_qr is absent, ivQrImg was found, id equals IdRes3.lav_qr, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
