/*
 * View binding for activity_award_half_screen: bind resolves ten child views by id in a fixed
 * order and stores them with the root, and inflate creates the tree and hands it to bind. The root
 * FrameLayout is stored twice, as rootView and as loadingViewContent.
 */
package com.galrator.tv.yst.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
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

  private ActivityAwardHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bgArea, @NonNull TextView exchangeCode, @NonNull FrameLayout llQr,
      @NonNull FrameLayout loadingViewContent, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull TextView qrErrorTips,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TextView qrcodeTips,
      @NonNull TextView title) {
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

  /**
   * Returns the FrameLayout root, the same view as loadingViewContent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params; attachToParent true
   * then adds the view and needs a non-null parent.
   */
  @NonNull
  public static ActivityAwardHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_award_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardHalfScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the ten children are checked; a break jumps straight to the throw after the labelled
    // block, with id set to the view that was missing.
    missingId: {
      // Lookups run in field order: if both bg_area and title are absent, only bg_area is
      // reported, because the first miss breaks out.
      id = R.id.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = R.id.exchange_code;
      TextView exchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCode == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes loadingViewContent, so both fields point at one
      // view, and the cast throws ClassCastException for a non-FrameLayout root.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_error_tips;
      TextView qrErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorTips == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      // qr_loading must be a ProgressBar; the generic result is cast to the declared type, so any
      // other view class there throws ClassCastException.
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object passed as loadingViewContent.
      return new ActivityAwardHalfScreenBinding((FrameLayout) rootView, bgArea, exchangeCode, llQr,
          loadingViewContent, qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading, qrcode,
          qrcodeTips, title);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing qrcode reports
    // something like "...:id/qrcode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
