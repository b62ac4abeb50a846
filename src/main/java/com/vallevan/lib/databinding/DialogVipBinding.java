/*
 * Binds the dialog_vip layout to final fields: a ConstraintLayout holding two buttons, a QR image
 * with its background and prompt text, a cover image, an exit-time text and a Group. inflate
 * builds the tree and hands the root to bind. bind looks up all eight children in order and
 * constructs the binding only when every one exists, so its fields are never null.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;

public final class DialogVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * groupQr is a ConstraintLayout Group, a layout helper that applies its visibility and elevation
   * to the views it references.
   */
  @NonNull
  public final Group groupQr;

  @NonNull
  public final BiliImageView ivQr;

  @NonNull
  public final ImageView ivQrBg;

  @NonNull
  public final BiliImageView sdvCover;

  @NonNull
  public final TextView tvQrPromot;

  @NonNull
  public final TextView tvTimeExit;

  private DialogVipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull Group groupQr, @NonNull BiliImageView ivQr,
      @NonNull ImageView ivQrBg, @NonNull BiliImageView sdvCover, @NonNull TextView tvQrPromot,
      @NonNull TextView tvTimeExit) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.groupQr = groupQr;
    this.ivQr = ivQr;
    this.ivQrBg = ivQrBg;
    this.sdvCover = sdvCover;
    this.tvQrPromot = tvQrPromot;
    this.tvTimeExit = tvTimeExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. The
    // inflated root stays the binding's root either way.
    View root = inflater.inflate(LayoutRes3.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Lookups run btn_left, btn_right, group_qr, iv_qr, iv_qr_bg, sdv_cover, tv_qr_promot,
    // tv_time_exit. The first missing view in that order is the one reported.
    missingId: {
      id = IdRes3.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = IdRes3.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = IdRes3.group_qr;
      // The Group is found like any other child, so it must carry the group_qr ID somewhere below
      // the root.
      Group groupQr = ViewBindings.findChildViewById(rootView, id);
      if (groupQr == null) {
        break missingId;
      }

      id = IdRes3.iv_qr;
      BiliImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = IdRes3.iv_qr_bg;
      ImageView ivQrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrBg == null) {
        break missingId;
      }

      id = IdRes3.sdv_cover;
      BiliImageView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = IdRes3.tv_qr_promot;
      TextView tvQrPromot = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPromot == null) {
        break missingId;
      }

      id = IdRes3.tv_time_exit;
      TextView tvTimeExit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExit == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. btnLeft and btnRight share a type, so swapping
      // them would compile and bind each field to the other button.
      return new DialogVipBinding((ConstraintLayout) rootView, btnLeft, btnRight, groupQr, ivQr,
          ivQrBg, sdvCover, tvQrPromot, tvTimeExit);
    }
    // Example: if only tv_time_exit is absent, seven lookups succeed and the eighth breaks out
    // with id set to IdRes3.tv_time_exit, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
