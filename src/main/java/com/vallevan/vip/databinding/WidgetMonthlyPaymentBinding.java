/*
 * Wraps the views of the widget_monthly_payment layout in one object with a typed, final field for
 * each required child, so callers can reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up twenty-two child ids in a fixed order, stops at the first one
 * that is absent and reports it by resource name. Only when all of them are present does it pass
 * them to the private constructor. The object holds no other state, and getRoot returns the same
 * root that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

/**
 * Instances come only from bind, because the constructor is private, so every object of this class
 * has passed the full set of lookups.
 */
public final class WidgetMonthlyPaymentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View so getRoot can return the narrower type, which the
   * ViewBinding interface allows as a covariant return.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, and bind passes only non-null
   * lookups, so the NonNull annotations hold for the life of the object.
   */
  @NonNull
  public final TvRecyclerView content;

  /**
   * A ConstraintLayout Group draws nothing itself, but it is still looked up and required like any
   * other child; changing its visibility applies to the views it references.
   */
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
  public final TextView tvQrPromptDesc;

  @NonNull
  public final TextView tvQrPromptTitle;

  @NonNull
  public final TextView tvVipPayee;

  @NonNull
  public final TextView tvVipPayeeProvider;

  @NonNull
  public final TextView tvVipPromptAn;

  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final TextView tvVipPromptText;

  @NonNull
  public final TextView tvVipRecordNumber;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references and checks nothing itself, so the non-null guarantee rests on bind
   * calling it after every lookup has succeeded.
   */
  private WidgetMonthlyPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView content, @NonNull Group groupQrMask, @NonNull BiliImageView imageInfo,
      @NonNull ImageView ivQrLayer, @NonNull View paymentBg, @NonNull ConstraintLayout qrCodeLayout,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TvTextView qrcodeTips,
      @NonNull FrameLayout topFramelayout, @NonNull TextView tvQrPromptDesc,
      @NonNull TextView tvQrPromptTitle, @NonNull TextView tvVipPayee,
      @NonNull TextView tvVipPayeeProvider, @NonNull TextView tvVipPromptAn,
      @NonNull ImageView tvVipPromptOk, @NonNull TextView tvVipPromptText,
      @NonNull TextView tvVipRecordNumber, @NonNull View viewLine) {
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
    this.tvVipPayeeProvider = tvVipPayeeProvider;
    this.tvVipPromptAn = tvVipPromptAn;
    this.tvVipPromptOk = tvVipPromptOk;
    this.tvVipPromptText = tvVipPromptText;
    this.tvVipRecordNumber = tvVipRecordNumber;
    this.viewLine = viewLine;
  }

  /**
   * Returns the exact ConstraintLayout passed to bind, which callers add to a container themselves
   * when inflate was told not to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root's layout_ attributes get no
   * parent to resolve against and the view is left detached.
   */
  @NonNull
  public static WidgetMonthlyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthlyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from that
    // parent without adding it yet. With true, inflate would return the parent instead, and bind
    // would then receive the wrong root.
    View root = inflater.inflate(LayoutIds2.widget_monthly_payment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException. Because the view is added before bind runs, it stays attached even
      // if bind then throws for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. Each lookup is assigned to a typed local, so
   * a view that has the right id but an incompatible class fails with ClassCastException instead
   * of being reported as missing.
   */
  @NonNull
  public static WidgetMonthlyPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for every failed lookup: a break skips the constructor
    // call and falls through to the error code below, with id still holding the last id tried.
    missingId: {
      // id is overwritten before each lookup so that on failure it names exactly the view not
      // found. For example, if content and group_qr_mask are found but image_info is not, the
      // break leaves id equal to ViewIds2.image_info.
      id = ViewIds2.content;
      TvRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        // Lookups stop at the first null, so when several ids are absent only the earliest one in
        // this sequence is reported.
        break missingId;
      }

      id = ViewIds2.group_qr_mask;
      Group groupQrMask = ViewBindings.findChildViewById(rootView, id);
      if (groupQrMask == null) {
        break missingId;
      }

      id = ViewIds2.image_info;
      BiliImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = ViewIds2.iv_qr_layer;
      ImageView ivQrLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivQrLayer == null) {
        break missingId;
      }

      id = ViewIds2.payment_bg;
      View paymentBg = ViewBindings.findChildViewById(rootView, id);
      if (paymentBg == null) {
        break missingId;
      }

      id = ViewIds2.qr_code_layout;
      ConstraintLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = ViewIds2.qr_code_scanning_view;
      QRCodeScanningAnimatorView qrCodeScanningView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanningView == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = ViewIds2.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = ViewIds2.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = ViewIds2.qrcode_tips;
      TvTextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = ViewIds2.top_framelayout;
      FrameLayout topFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (topFramelayout == null) {
        break missingId;
      }

      id = ViewIds2.tv_qr_prompt_desc;
      TextView tvQrPromptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPromptDesc == null) {
        break missingId;
      }

      id = ViewIds2.tv_qr_prompt_title;
      TextView tvQrPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPromptTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_payee;
      TextView tvVipPayee = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayee == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_payee_provider;
      TextView tvVipPayeeProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayeeProvider == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_prompt_an;
      TextView tvVipPromptAn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptAn == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_prompt_ok;
      ImageView tvVipPromptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptOk == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_prompt_text;
      TextView tvVipPromptText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromptText == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_record_number;
      TextView tvVipRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordNumber == null) {
        break missingId;
      }

      // view_line is the last id checked, so reaching the constructor below means all twenty-two
      // lookups returned a view.
      id = ViewIds2.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when all children exist.
      return new WidgetMonthlyPaymentBinding((ConstraintLayout) rootView, content, groupQrMask,
          imageInfo, ivQrLayer, paymentBg, qrCodeLayout, qrCodeScanningView, qrErrorHolder,
          qrErrorRefresh, qrLoading, qrcode, qrcodeTips, topFramelayout, tvQrPromptDesc,
          tvQrPromptTitle, tvVipPayee, tvVipPayeeProvider, tvVipPromptAn, tvVipPromptOk,
          tvVipPromptText, tvVipRecordNumber, viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name and itself throws Resources.NotFoundException if the root's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, so the
    // failure message names the absent id directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
