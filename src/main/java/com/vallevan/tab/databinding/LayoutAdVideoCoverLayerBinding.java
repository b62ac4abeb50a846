/*
 * Wires up the ad video cover layer, holding its QR code view, OK-tip image and ad mark label.
 * Inflation adds the layer's views under the caller's parent, and bind then resolves each view by
 * id on that parent, so the binding's root is the parent itself.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.support.ad.AdQrCodeView;
import com.vallevan.tab.AdCoverIds;
import com.vallevan.tab.AdCoverLayouts;

public final class LayoutAdVideoCoverLayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdQrCodeView adQrCode;

  @NonNull
  public final ImageView ivOkTip;

  @NonNull
  public final TextView tvAdMark;

  /**
   * Only bind calls this, after every view lookup has returned non-null.
   */
  private LayoutAdVideoCoverLayerBinding(@NonNull View rootView, @NonNull AdQrCodeView adQrCode,
      @NonNull ImageView ivOkTip, @NonNull TextView tvAdMark) {
    this.rootView = rootView;
    this.adQrCode = adQrCode;
    this.ivOkTip = ivOkTip;
    this.tvAdMark = tvAdMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdVideoCoverLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, since the layer is attached to it and bind
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AdCoverLayouts.layout_ad_video_cover_layer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAdVideoCoverLayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AdCoverIds.ad_qr_code;
      AdQrCodeView adQrCode = rootView.findViewById(id);
      if (adQrCode == null) {
        break missingId;
      }

      id = AdCoverIds.iv_ok_tip;
      ImageView ivOkTip = rootView.findViewById(id);
      if (ivOkTip == null) {
        break missingId;
      }

      id = AdCoverIds.tv_ad_mark;
      TextView tvAdMark = rootView.findViewById(id);
      if (tvAdMark == null) {
        break missingId;
      }

      return new LayoutAdVideoCoverLayerBinding(rootView, adQrCode, ivOkTip, tvAdMark);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, it
    // is iv_ok_tip when the QR view was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
