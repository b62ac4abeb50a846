/*
 * Binds the dialog_view_qr layout, whose root is a LinearLayout, to seven typed view references.
 * The inflate methods inflate the layout and pass the root to bind. bind finds each child by id in
 * declaration order and builds the holder only if all seven are present; otherwise it throws with
 * the first absent id. The references are final and fixed at construction.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class DialogViewQrBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final TextView loginViewQrTip;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final TextView qrErrorTips;

  @NonNull
  public final TextView tvUserAgreement;

  private DialogViewQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
      @NonNull FrameLayout llQr, @NonNull TextView loginViewQrTip,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.llQr = llQr;
    this.loginViewQrTip = loginViewQrTip;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrErrorTips = qrErrorTips;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewQrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching happens
    // below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup so the throw after the block names the right view. For
    // example, a root lacking only qr_error_tips passes the first five lookups, exits with id
    // equal to R.id.qr_error_tips, and tv_user_agreement is never searched.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      FrameLayout llQr = rootView.findViewById(id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.login_view_qr_tip;
      TextView loginViewQrTip = rootView.findViewById(id);
      if (loginViewQrTip == null) {
        break missingId;
      }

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

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-view exception.
      return new DialogViewQrBinding((LinearLayout) rootView, barcode, llQr, loginViewQrTip,
          qrErrorHolder, qrErrorRefresh, qrErrorTips, tvUserAgreement);
    }
    // Only a break reaches this point. getResourceName turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
