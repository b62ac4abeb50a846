/*
 * Inflates or wraps the activity_vip_half_screen_h5 layout and holds its views in final fields, so
 * callers can use them without further lookups. Both inflate overloads lead into bind. bind looks
 * up each required child by id under the given root and either builds the binding or throws,
 * naming the first id it could not find. The root must be a FrameLayout, because it is stored both
 * as the root and as loadingViewContent.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityVipHalfScreenH5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityVipHalfScreenH5Binding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bgArea, @NonNull FrameLayout llQr,
      @NonNull FrameLayout loadingViewContent, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView qrcodeTips, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgArea = bgArea;
    this.llQr = llQr;
    this.loadingViewContent = loadingViewContent;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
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
  public static ActivityVipHalfScreenH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipHalfScreenH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view itself; with attachToParent true the parent
    // must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_vip_half_screen_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipHalfScreenH5Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just tried, so the
    // code after the block can name it; reaching the return means every view was found.
    missingId: {
      id = R.id.bg_area;
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // the view carrying this id is of another type.
      SimpleDraweeView bgArea = (SimpleDraweeView) rootView.findViewById(id);
      if (bgArea == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      FrameLayout llQr = (FrameLayout) rootView.findViewById(id);
      if (llQr == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the loading view container, so it is cast rather
      // than searched for.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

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
      TextView qrcodeTips = (TextView) rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityVipHalfScreenH5Binding((FrameLayout) rootView, bgArea, llQr,
          loadingViewContent, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, qrcodeTips, title);
    }
    // getResourceName turns the int id into its package:type/name form for the message; lookups
    // run in the order shown, so when several views are missing only the first one checked is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
