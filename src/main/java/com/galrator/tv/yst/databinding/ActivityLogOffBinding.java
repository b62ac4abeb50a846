/*
 * View binding for the activity_log_off layout: a FrameLayout root holding a title, an exchange
 * code, a QR code image with tips, a loading spinner, and an error holder with a refresh button
 * and tips. inflate builds the view tree and passes it to bind. bind looks up each required child
 * by id and fails with the resource name of the first one it cannot find. loadingViewContent is
 * the root itself, not a child found by id.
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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private ActivityLogOffBinding(@NonNull FrameLayout rootView, @NonNull TextView exchangeCode,
      @NonNull FrameLayout llQr, @NonNull FrameLayout loadingViewContent,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull TextView title) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent, while attaching waits for the flag below; a true flag with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the call, so a break leaves id holding the first view not
    // found. For example, if qr_loading is missing, the lookups from exchange_code through
    // qr_error_tips succeed and the message names qr_loading.
    missingId: {
      id = R.id.exchange_code;
      TextView exchangeCode = rootView.findViewById(id);
      if (exchangeCode == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      FrameLayout llQr = rootView.findViewById(id);
      if (llQr == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast instead, so a root of another type fails with a
      // ClassCastException once the first two lookups have succeeded.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_error_tips;
      TextView qrErrorTips = rootView.findViewById(id);
      if (qrErrorTips == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tips;
      TextView qrcodeTips = rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast again to fill the rootView
      // field.
      return new ActivityLogOffBinding((FrameLayout) rootView, exchangeCode, llQr,
          loadingViewContent, qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading, qrcode,
          qrcodeTips, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
