/*
 * Binds the widget_monthly_payment layout, rooted at a ConstraintLayout, to eight child views.
 * These are a TvRecyclerView, a plain View, a LinearLayout, a DrawRelativeLayout, two ImageViews,
 * a ProgressBar and a TvTextView. inflate loads the layout and hands its root to bind, which
 * resolves each id in order and throws at the first absent one. Unlike the card bindings, no field
 * aliases the root, so the root is reachable only through getRoot.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;

public final class WidgetMonthlyPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's TvRecyclerView, so the view under R.id.content must be that class or a
   * subclass.
   */
  @NonNull
  public final TvRecyclerView content;

  /**
   * Kept as a plain View, so any view class under payment_bg is accepted.
   */
  @NonNull
  public final View paymentBg;

  @NonNull
  public final LinearLayout qrCodeLayout;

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

  private WidgetMonthlyPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView content, @NonNull View paymentBg,
      @NonNull LinearLayout qrCodeLayout, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TvTextView qrcodeTips) {
    this.rootView = rootView;
    this.content = content;
    this.paymentBg = paymentBg;
    this.qrCodeLayout = qrCodeLayout;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMonthlyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling without a parent gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthlyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root, which bind needs; attaching is
    // handled just after.
    View root = inflater.inflate(R.layout.widget_monthly_payment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMonthlyPaymentBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.content;
      // The cast throws ClassCastException if the view found under this id is not a
      // TvRecyclerView; only a null result takes the break.
      TvRecyclerView content = (TvRecyclerView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.payment_bg;
      // Only absence can fail here, since no cast is applied.
      View paymentBg = rootView.findViewById(id);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.qr_code_layout;
      LinearLayout qrCodeLayout = (LinearLayout) rootView.findViewById(id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = (DrawRelativeLayout) rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = (ImageView) rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = (ProgressBar) rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = (ImageView) rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tips;
      TvTextView qrcodeTips = (TvTextView) rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; the arguments follow
      // the constructor's parameter order.
      return new WidgetMonthlyPaymentBinding((ConstraintLayout) rootView, content, paymentBg,
          qrCodeLayout, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, qrcodeTips);
    }
    // Example: if qr_loading is absent, content through qr_error_refresh resolve first, id is left
    // at R.id.qr_loading, and its full resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
