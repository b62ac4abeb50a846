/*
 * Binds the views of the splash-ad layout to typed final fields so callers reach them without
 * repeated lookups. Both inflate methods end in bind, and a caller holding an already inflated
 * root can call bind directly. bind looks up fifteen child views in a fixed order and builds an
 * instance only when every one is found. The first view that is absent stops the binding with an
 * exception naming that view's resource id, so a half-filled binding is never returned.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.ad.AdQrCodeView;

public final class LayoutSplashAdBinding implements ViewBinding {
  /**
   * This is the layout root, reachable only through getRoot. bind casts whatever view it receives
   * to FrameLayout, so the layout's top element must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdVideo;

  @NonNull
  public final AdQrCodeView ivAdQr;

  @NonNull
  public final ImageView ivOkTip;

  @NonNull
  public final ImageSwitcher ivSwitch;

  @NonNull
  public final LinearLayout llBackTip;

  @NonNull
  public final LinearLayout llBackTipLeft;

  @NonNull
  public final LinearLayout llMark;

  @NonNull
  public final LinearLayout llSkipAdContainerLeft;

  @NonNull
  public final LinearLayout llSkipTip;

  @NonNull
  public final LinearLayout llTipLeft;

  @NonNull
  public final LinearLayout llTipRight;

  @NonNull
  public final ImageSwitcher switchBottom;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvTimer;

  /**
   * The field keeps the stub object itself. Once the stub is inflated it removes itself from its
   * parent, so a later bind on the same root would no longer find this id and would throw.
   */
  @NonNull
  public final ViewStub vsAdSkip;

  /**
   * The constructor is private so instances come only from bind, which passes it only views it has
   * already checked for null.
   */
  private LayoutSplashAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAdVideo,
      @NonNull AdQrCodeView ivAdQr, @NonNull ImageView ivOkTip, @NonNull ImageSwitcher ivSwitch,
      @NonNull LinearLayout llBackTip, @NonNull LinearLayout llBackTipLeft,
      @NonNull LinearLayout llMark, @NonNull LinearLayout llSkipAdContainerLeft,
      @NonNull LinearLayout llSkipTip, @NonNull LinearLayout llTipLeft,
      @NonNull LinearLayout llTipRight, @NonNull ImageSwitcher switchBottom, @NonNull TextView tvAd,
      @NonNull TextView tvTimer, @NonNull ViewStub vsAdSkip) {
    this.rootView = rootView;
    this.flAdVideo = flAdVideo;
    this.ivAdQr = ivAdQr;
    this.ivOkTip = ivOkTip;
    this.ivSwitch = ivSwitch;
    this.llBackTip = llBackTip;
    this.llBackTipLeft = llBackTipLeft;
    this.llMark = llMark;
    this.llSkipAdContainerLeft = llSkipAdContainerLeft;
    this.llSkipTip = llSkipTip;
    this.llTipLeft = llTipLeft;
    this.llTipRight = llTipRight;
    this.switchBottom = switchBottom;
    this.tvAd = tvAd;
    this.tvTimer = tvTimer;
    this.vsAdSkip = vsAdSkip;
  }

  /**
   * The return type is narrowed from the interface's View to FrameLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. With true,
    // LayoutInflater returns the parent instead of the layout root, and bind needs the layout
    // root. The parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.layout_splash_ad, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashAdBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed. For example, if iv_ok_tip is absent, id equals R.id.iv_ok_tip when control
    // reaches the throw.
    int id;
    // Each lookup runs in turn, and a null result breaks straight to the throw below. Later views
    // are never searched, so this order decides which missing id gets reported.
    missingId: {
      id = R.id.fl_ad_video;
      // findChildViewById searches under the root and returns null when no view with the id is
      // found. The generic result is cast to the assigned type, so a view of the wrong class fails
      // with a ClassCastException rather than yielding null.
      FrameLayout flAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (flAdVideo == null) {
        break missingId;
      }

      id = R.id.iv_ad_qr;
      AdQrCodeView ivAdQr = ViewBindings.findChildViewById(rootView, id);
      if (ivAdQr == null) {
        break missingId;
      }

      id = R.id.iv_ok_tip;
      ImageView ivOkTip = ViewBindings.findChildViewById(rootView, id);
      if (ivOkTip == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageSwitcher ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_back_tip;
      LinearLayout llBackTip = ViewBindings.findChildViewById(rootView, id);
      if (llBackTip == null) {
        break missingId;
      }

      id = R.id.ll_back_tip_left;
      LinearLayout llBackTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBackTipLeft == null) {
        break missingId;
      }

      id = R.id.ll_mark;
      LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
      if (llMark == null) {
        break missingId;
      }

      id = R.id.ll_skip_ad_container_left;
      LinearLayout llSkipAdContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (llSkipAdContainerLeft == null) {
        break missingId;
      }

      id = R.id.ll_skip_tip;
      LinearLayout llSkipTip = ViewBindings.findChildViewById(rootView, id);
      if (llSkipTip == null) {
        break missingId;
      }

      id = R.id.ll_tip_left;
      LinearLayout llTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTipLeft == null) {
        break missingId;
      }

      id = R.id.ll_tip_right;
      LinearLayout llTipRight = ViewBindings.findChildViewById(rootView, id);
      if (llTipRight == null) {
        break missingId;
      }

      id = R.id.switch_bottom;
      ImageSwitcher switchBottom = ViewBindings.findChildViewById(rootView, id);
      if (switchBottom == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vs_ad_skip;
      ViewStub vsAdSkip = ViewBindings.findChildViewById(rootView, id);
      if (vsAdSkip == null) {
        break missingId;
      }

      return new LayoutSplashAdBinding((FrameLayout) rootView, flAdVideo, ivAdQr, ivOkTip, ivSwitch,
          llBackTip, llBackTipLeft, llMark, llSkipAdContainerLeft, llSkipTip, llTipLeft, llTipRight,
          switchBottom, tvAd, tvTimer, vsAdSkip);
    }
    // getResourceName yields the full package:type/entry form, so the message ends in something
    // like ":id/tv_timer" for the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
