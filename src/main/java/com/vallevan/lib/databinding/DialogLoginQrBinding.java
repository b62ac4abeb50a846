/*
 * Wraps the views of the dialog_login_qr layout in one object, so callers reach each child through
 * a typed final field instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind resolves every required child by ID and only then calls the
 * private constructor, so a binding never exists with a missing view. The ConstraintLayout root is
 * kept private and exposed through getRoot, and no field changes after construction.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.dialogfs.QRView;

public final class DialogLoginQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bgAd;

  @NonNull
  public final BiliImageView iv1;

  @NonNull
  public final BiliImageView iv2;

  @NonNull
  public final BiliImageView iv3;

  @NonNull
  public final BiliImageView iv4;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final QRView qrView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAn;

  @NonNull
  public final TextView tvBackPrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDialogBg;

  @NonNull
  public final View viewLoginBg;

  /**
   * vsLoginAd is a ViewStub. The field keeps pointing at the stub itself, not at any view the stub
   * is later inflated into.
   */
  @NonNull
  public final ViewStub vsLoginAd;

  private DialogLoginQrBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView bgAd,
      @NonNull BiliImageView iv1, @NonNull BiliImageView iv2, @NonNull BiliImageView iv3,
      @NonNull BiliImageView iv4, @NonNull ImageView ivBackIcon, @NonNull QRView qrView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvAn, @NonNull TextView tvBackPrompt, @NonNull TextView tvTitle,
      @NonNull View viewDialogBg, @NonNull View viewLoginBg, @NonNull ViewStub vsLoginAd) {
    this.rootView = rootView;
    this.bgAd = bgAd;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBackIcon = ivBackIcon;
    this.qrView = qrView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAn = tvAn;
    this.tvBackPrompt = tvBackPrompt;
    this.tvTitle = tvTitle;
    this.viewDialogBg = viewDialogBg;
    this.viewLoginBg = viewLoginBg;
    this.vsLoginAd = vsLoginAd;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, typed more narrowly than the View
   * of the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from a parent are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the parent's layout params. Attaching is left
    // false here and done by addView below, so the binding's root is the inflated view rather than
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutRes3.dialog_login_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the ID just tried. The block's only normal exit is the return. Example: if
    // bg_ad and iv_1 through iv_3 are found but iv_4 is not, id is IdRes3.iv_4 at the break and
    // the exception names that resource.
    missingId: {
      id = IdRes3.bg_ad;
      // findChildViewById searches below the root. The checks run in this fixed order, so when
      // several views are missing, only the first in the sequence is reported.
      BiliImageView bgAd = ViewBindings.findChildViewById(rootView, id);
      if (bgAd == null) {
        break missingId;
      }

      id = IdRes3.iv_1;
      BiliImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = IdRes3.iv_2;
      BiliImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = IdRes3.iv_3;
      BiliImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = IdRes3.iv_4;
      BiliImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = IdRes3.iv_back_icon;
      ImageView ivBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = IdRes3.qr_view;
      QRView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      id = IdRes3.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = IdRes3.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = IdRes3.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = IdRes3.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = IdRes3.tv_an;
      TextView tvAn = ViewBindings.findChildViewById(rootView, id);
      if (tvAn == null) {
        break missingId;
      }

      id = IdRes3.tv_back_prompt;
      TextView tvBackPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPrompt == null) {
        break missingId;
      }

      id = IdRes3.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes3.view_dialog_bg;
      View viewDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogBg == null) {
        break missingId;
      }

      id = IdRes3.view_login_bg;
      View viewLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginBg == null) {
        break missingId;
      }

      id = IdRes3.vs_login_ad;
      ViewStub vsLoginAd = ViewBindings.findChildViewById(rootView, id);
      if (vsLoginAd == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found. A root of another
      // type therefore fails with ClassCastException rather than the missing-view message.
      return new DialogLoginQrBinding((ConstraintLayout) rootView, bgAd, iv1, iv2, iv3, iv4,
          ivBackIcon, qrView, tv1, tv2, tv3, tv4, tvAn, tvBackPrompt, tvTitle, viewDialogBg,
          viewLoginBg, vsLoginAd);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. If
    // the ID is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
