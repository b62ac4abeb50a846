/*
 * Binds the dialog_qr_code layout, giving typed access to a title, a message text, a QR image, a
 * content container and two ViewStub placeholders. inflate creates the tree, and bind looks up all
 * six children in a fixed order. It builds the binding only when each one is present; otherwise it
 * throws, naming the first missing id. The root must be a FrameLayout.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView benefitMsg;

  /**
   * A ViewStub stays a placeholder until inflated; once inflated, the stub is taken out of the
   * hierarchy and this field keeps pointing at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub bottomNormal;

  /**
   * Same as bottomNormal: the binding holds only the stub, so the view it turns into has to be
   * reached another way, such as the return value of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub bottomShare;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvTitle;

  private DialogQrCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView benefitMsg,
      @NonNull ViewStub bottomNormal, @NonNull ViewStub bottomShare,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivQr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.benefitMsg = benefitMsg;
    this.bottomNormal = bottomNormal;
    this.bottomShare = bottomShare;
    this.contentContainer = contentContainer;
    this.ivQr = ivQr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Lookup order decides which id is reported when several children are absent, from benefitMsg
    // first to tv_title last; for example, if both iv_qr and tv_title were missing, the message
    // names iv_qr.
    missingId: {
      id = IdRes6.benefitMsg;
      TextView benefitMsg = ViewBindings.findChildViewById(rootView, id);
      if (benefitMsg == null) {
        break missingId;
      }

      id = IdRes6.bottom_normal;
      ViewStub bottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (bottomNormal == null) {
        break missingId;
      }

      id = IdRes6.bottom_share;
      ViewStub bottomShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      id = IdRes6.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdRes6.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogQrCodeBinding((FrameLayout) rootView, benefitMsg, bottomNormal, bottomShare,
          contentContainer, ivQr, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
