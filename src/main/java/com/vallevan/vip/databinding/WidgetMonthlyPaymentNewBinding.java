/*
 * Gives typed, final access to the twenty children that the widget_monthly_payment_new layout must
 * contain, collected once when the object is built. Both inflate overloads end in bind, which can
 * also wrap a tree inflated by other means. bind checks the ids one after another and throws on
 * the first one absent. It constructs the object only when every lookup has returned a view, and
 * getRoot later hands back the root it was given.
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
 * The private constructor leaves bind as the only way to obtain an instance, so every instance
 * corresponds to a tree that held all twenty ids.
 */
public final class WidgetMonthlyPaymentNewBinding implements ViewBinding {
  /**
   * Narrowed to ConstraintLayout so getRoot can return that type; bind supplies it by casting the
   * view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once, and each one is a view that bind confirmed to be
   * non-null, so callers need no null checks.
   */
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
  public final TextView tvQrPromptDesc;

  @NonNull
  public final TextView tvQrPromptTitle;

  @NonNull
  public final TextView tvVipPayee;

  @NonNull
  public final TextView tvVipPromptAn;

  @NonNull
  public final ImageView tvVipPromptOk;

  @NonNull
  public final TextView tvVipPromptText;

  @NonNull
  public final View viewLine;

  /**
   * Performs plain assignment with no validation; the fields are non-null only because bind runs
   * every check before calling it.
   */
  private WidgetMonthlyPaymentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView content, @NonNull Group groupQrMask, @NonNull BiliImageView imageInfo,
      @NonNull ImageView ivQrLayer, @NonNull View paymentBg, @NonNull ConstraintLayout qrCodeLayout,
      @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TvTextView qrcodeTips,
      @NonNull FrameLayout topFramelayout, @NonNull TextView tvQrPromptDesc,
      @NonNull TextView tvQrPromptTitle, @NonNull TextView tvVipPayee,
      @NonNull TextView tvVipPromptAn, @NonNull ImageView tvVipPromptOk,
      @NonNull TextView tvVipPromptText, @NonNull View viewLine) {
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

  /**
   * Hands back the same object bind received, not a copy or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root is built without parent layout params and
   * must be added to a container by the caller.
   */
  @NonNull
  public static WidgetMonthlyPaymentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthlyPaymentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params for the root.
    // The flag stays false so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(LayoutIds2.widget_monthly_payment_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here. The add happens
      // before bind, so a bind failure leaves the view already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree. A view found under a required id but of an unexpected class raises
   * ClassCastException at its typed assignment rather than the missing-view error.
   */
  @NonNull
  public static WidgetMonthlyPaymentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps to the code after this block, where id still holds the id whose lookup
    // just returned null.
    missingId: {
      // id is set before each lookup so the error path can name the failing view. For example, if
      // the first nine lookups succeed but qr_loading is absent, id ends as ViewIds2.qr_loading.
      id = ViewIds2.content;
      TvRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        // Checking in sequence means only the first absent id, in this order, is ever reported,
        // even when later ones are missing too.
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

      // Last required lookup; passing it means all twenty children were found.
      id = ViewIds2.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs only after all lookups, so a root of another
      // type throws ClassCastException here even with every child present.
      return new WidgetMonthlyPaymentNewBinding((ConstraintLayout) rootView, content, groupQrMask,
          imageInfo, ivQrLayer, paymentBg, qrCodeLayout, qrCodeScanningView, qrErrorHolder,
          qrErrorRefresh, qrLoading, qrcode, qrcodeTips, topFramelayout, tvQrPromptDesc,
          tvQrPromptTitle, tvVipPayee, tvVipPromptAn, tvVipPromptOk, tvVipPromptText, viewLine);
    }
    // getResourceName converts the stored numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, with the resource name appended to the fixed
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
