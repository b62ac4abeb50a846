/*
 * Binds the monthly payment widget layout to typed fields for each required child view. These
 * include a TvRecyclerView list, an info image, the QR block (code image, overlay image, loading
 * bar, error holder with refresh button, scanning animation, tips and mask group), a divider, and
 * the prompt, title, description and payee texts. The inflate overloads build the layout and hand
 * the root to bind. bind resolves all twenty children before the private constructor runs, so an
 * instance always holds every view. The root is reachable only through getRoot.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

public final class WidgetMonthlyPaymentNormal190Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; no public field holds the root in this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TvRecyclerView content;

  @NonNull
  public final Group groupQrMask;

  @NonNull
  public final BiliImageView imageInfo;

  @NonNull
  public final ImageView ivQrLayer;

  @NonNull
  public final View paymentBg;

  @NonNull
  public final ConstraintLayout qrCodeLayout;

  @NonNull
  public final QRCodeScanningAnimatorView qrCodeScanningView;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TvTextView qrcodeTips;

  @NonNull
  public final FrameLayout topFramelayout;

  @NonNull
  public final AppCompatTextView tvQrPromptDesc;

  @NonNull
  public final BoldTextView tvQrPromptTitle;

  @NonNull
  public final TextView tvVipPayee;

  @NonNull
  public final BoldTextView tvVipPromptAn;

  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final BoldTextView tvVipPromptText;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed a
   * null check there.
   */
  private WidgetMonthlyPaymentNormal190Binding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView content, @NonNull Group groupQrMask,
      @NonNull BiliImageView imageInfo, @NonNull ImageView ivQrLayer, @NonNull View paymentBg,
      @NonNull ConstraintLayout qrCodeLayout, @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TvTextView qrcodeTips,
      @NonNull FrameLayout topFramelayout, @NonNull AppCompatTextView tvQrPromptDesc,
      @NonNull BoldTextView tvQrPromptTitle, @NonNull TextView tvVipPayee,
      @NonNull BoldTextView tvVipPromptAn, @NonNull ImageView tvVipPromptOk,
      @NonNull BoldTextView tvVipPromptText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.groupQrMask = groupQrMask;
    this.imageInfo = imageInfo;
    this.ivQrLayer = ivQrLayer;
    this.paymentBg = paymentBg;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.topFramelayout = topFramelayout;
    this.tvQrPromptDesc = tvQrPromptDesc;
    this.tvQrPromptTitle = tvQrPromptTitle;
    this.tvVipPayee = tvVipPayee;
    this.tvVipPromptAn = tvVipPromptAn;
    this.tvVipPromptOk = tvVipPromptOk;
    this.tvVipPromptText = tvVipPromptText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMonthlyPaymentNormal190Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthlyPaymentNormal190Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that attaching happens only through addView below. Passing the
    // parent still lets the inflater derive layout params for the root.
    View root = inflater.inflate(LayoutIds.widget_monthly_payment_normal_190, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMonthlyPaymentNormal190Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search. A break therefore leaves it holding the id of the
    // first view not found, and the remaining lookups never run.
    missingId: {
      id = ViewIds.content;
      // Searches below the root only, returning null when no child has this id. The assignment
      // casts the generic result, so a view of a different class with this id throws
      // ClassCastException instead of reaching the missing-view error.
      TvRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.group_qr_mask;
      Group groupQrMask = ViewBindings.findChildViewById(rootView, id);
      if (groupQrMask == null) {
        break missingId;
      }

      id = ViewIds.image_info;
      BiliImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_layer;
      ImageView ivQrLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivQrLayer == null) {
        break missingId;
      }

      id = ViewIds.payment_bg;
      View paymentBg = ViewBindings.findChildViewById(rootView, id);
      if (paymentBg == null) {
        break missingId;
      }

      id = ViewIds.qr_code_layout;
      ConstraintLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = ViewIds.qr_code_scanning_view;
      QRCodeScanningAnimatorView qrCodeScanningView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanningView == null) {
        break missingId;
      }

      id = ViewIds.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = ViewIds.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = ViewIds.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = ViewIds.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = ViewIds.qrcode_tips;
      // Typed as TvTextView here, while the matching field in the large card binding is a plain
      // TextView. A layout variant with a plain TextView under this id fails at this cast.
      TvTextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = ViewIds.top_framelayout;
      FrameLayout topFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (topFramelayout == null) {
        break missingId;
      }

      id = ViewIds.tv_qr_prompt_desc;
      AppCompatTextView tvQrPromptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPromptDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_qr_prompt_title;
      BoldTextView tvQrPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPromptTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_payee;
      TextView tvVipPayee = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayee == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_prompt_an;
      BoldTextView tvVipPromptAn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptAn == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_prompt_ok;
      ImageView tvVipPromptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptOk == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_prompt_text;
      BoldTextView tvVipPromptText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptText == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-view error.
      return new WidgetMonthlyPaymentNormal190Binding((ConstraintLayout) rootView, content,
          groupQrMask, imageInfo, ivQrLayer, paymentBg, qrCodeLayout, qrCodeScanningView,
          qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, qrcodeTips, topFramelayout,
          tvQrPromptDesc, tvQrPromptTitle, tvVipPayee, tvVipPromptAn, tvVipPromptOk,
          tvVipPromptText, viewLine);
    }
    // Reached only through a break. For example, if view_line is absent, the nineteen lookups
    // before it succeed and id still holds ViewIds.view_line. The message then ends with that id's
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
