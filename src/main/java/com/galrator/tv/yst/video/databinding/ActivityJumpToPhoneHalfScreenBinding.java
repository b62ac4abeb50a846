/*
 * Binds the half-screen layout that shows a QR code with its loading, error and tip views. It
 * gives callers typed fields for ten views plus the root. inflate loads the layout and hands it to
 * bind. bind checks each required child in a fixed order and either returns a filled binding or
 * throws with the first absent id. loadingViewContent is not looked up: it is the root view
 * itself, so it and getRoot return the same object.
 */
package com.galrator.tv.yst.video.databinding;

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

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityJumpToPhoneHalfScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout llQr;

  /**
   * This is the root again, not a separate child; bind sets it from the cast root.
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
  public final BiliImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView title;

  private ActivityJumpToPhoneHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView content, @NonNull FrameLayout llQr, @NonNull FrameLayout loadingViewContent,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull ProgressBar qrLoading, @NonNull BiliImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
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
  public static ActivityJumpToPhoneHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJumpToPhoneHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and returning parent. The root is added by
    // hand only when attachToParent is set, and that requires a non-null parent.
    View root = inflater.inflate(LayoutRes10.activity_jump_to_phone_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJumpToPhoneHalfScreenBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first is
    // reported. For example, with content present but ll_qr absent, id still holds ll_qr at the
    // break.
    missingId: {
      id = IdRes9.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = IdRes9.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root's own view is taken directly
      // with a cast. If the root is not a FrameLayout, this throws ClassCastException before any
      // later lookup runs.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = IdRes9.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = IdRes9.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = IdRes9.qr_error_tips;
      TextView qrErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorTips == null) {
        break missingId;
      }

      id = IdRes9.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = IdRes9.qrcode;
      BiliImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = IdRes9.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = IdRes9.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast again for the rootView
      // field, which gives the same instance as loadingViewContent.
      return new ActivityJumpToPhoneHalfScreenBinding((FrameLayout) rootView, content, llQr,
          loadingViewContent, qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading, qrcode,
          qrcodeTips, title);
    }
    // Converts the failing numeric id into its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
