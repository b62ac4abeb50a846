/*
 * Binds the newer half-screen login dialog layout to twenty-three typed view fields plus its
 * FrameLayout root. The two inflate overloads load the layout without attaching it, add it to a
 * parent only on request, and delegate to bind. bind resolves twenty-two children by id in
 * declaration order and treats the root itself as the content layout. The first id that resolves
 * to nothing aborts binding with a NullPointerException carrying that id's resource name. The
 * private constructor sets all fields exactly once, and they are never reassigned.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.AccountView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.PhoneNumberView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;
import com.galrator.tv.yst.widget.dialogfs.QRView;

public final class DialogLoginHalfscreenNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccountView accountView;

  @NonNull
  public final BiliImageView bgAd;

  @NonNull
  public final ConstraintLayout clQr;

  /**
   * Refers to the root view itself rather than to a looked-up child, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final BiliImageView ivTitle;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  @NonNull
  public final QRView qrView;

  @NonNull
  public final TvRecyclerView rvLoginPermission;

  @NonNull
  public final BoldTextView tvAccountLogin;

  @NonNull
  public final BoldTextView tvCount;

  /**
   * Three title text fields, left, right and single, are each bound from their own id, and each
   * must exist even when the screen shows only some of them.
   */
  @NonNull
  public final TvTextView tvLoginTitleLeft;

  @NonNull
  public final TvTextView tvLoginTitleRight;

  @NonNull
  public final TvTextView tvLoginTitleSingle;

  @NonNull
  public final BoldTextView tvPhoneLogin;

  @NonNull
  public final BoldTextView tvQrLogin;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final View viewDialogBg;

  @NonNull
  public final View viewTabFocusAccount;

  @NonNull
  public final View viewTabFocusPhone;

  @NonNull
  public final View viewTabFocusQr;

  /**
   * After the stub is inflated it is no longer in the view tree, and this reference still points
   * at the detached stub, not at its replacement.
   */
  @NonNull
  public final ViewStub vsLoginAd;

  /**
   * Only bind calls this, and it does so only after every lookup succeeded, so no argument can be
   * null.
   */
  private DialogLoginHalfscreenNewBinding(@NonNull FrameLayout rootView,
      @NonNull AccountView accountView, @NonNull BiliImageView bgAd,
      @NonNull ConstraintLayout clQr, @NonNull FrameLayout contentLayout,
      @NonNull BiliImageView ivTitle, @NonNull LinearLayout llCountdown,
      @NonNull PhoneNumberView phoneNumberView, @NonNull QRView qrView,
      @NonNull TvRecyclerView rvLoginPermission, @NonNull BoldTextView tvAccountLogin,
      @NonNull BoldTextView tvCount, @NonNull TvTextView tvLoginTitleLeft,
      @NonNull TvTextView tvLoginTitleRight, @NonNull TvTextView tvLoginTitleSingle,
      @NonNull BoldTextView tvPhoneLogin, @NonNull BoldTextView tvQrLogin,
      @NonNull BoldTextView tvTitle, @NonNull TextView tvUserAgreement, @NonNull View viewDialogBg,
      @NonNull View viewTabFocusAccount, @NonNull View viewTabFocusPhone,
      @NonNull View viewTabFocusQr, @NonNull ViewStub vsLoginAd) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.bgAd = bgAd;
    this.clQr = clQr;
    this.contentLayout = contentLayout;
    this.ivTitle = ivTitle;
    this.llCountdown = llCountdown;
    this.phoneNumberView = phoneNumberView;
    this.qrView = qrView;
    this.rvLoginPermission = rvLoginPermission;
    this.tvAccountLogin = tvAccountLogin;
    this.tvCount = tvCount;
    this.tvLoginTitleLeft = tvLoginTitleLeft;
    this.tvLoginTitleRight = tvLoginTitleRight;
    this.tvLoginTitleSingle = tvLoginTitleSingle;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvQrLogin = tvQrLogin;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.viewDialogBg = viewDialogBg;
    this.viewTabFocusAccount = viewTabFocusAccount;
    this.viewTabFocusPhone = viewTabFocusPhone;
    this.viewTabFocusQr = viewTabFocusQr;
    this.vsLoginAd = vsLoginAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginHalfscreenNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params have nothing to be resolved against, and the
    // returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginHalfscreenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attaching is done separately below, so a true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(LayoutResources.dialog_login_halfscreen_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginHalfscreenNewBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Each lookup writes its id before searching, and every miss jumps out of this block. When the
    // block is left early, id still holds the id that failed. For example, if account_view and
    // bg_ad resolve but cl_qr does not, id equals ViewIds.cl_qr at the break, and only cl_qr is
    // named in the exception.
    missingId: {
      id = ViewIds.account_view;
      // findChildViewById searches the root's descendants only, so an id carried by the root would
      // not be found this way.
      AccountView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = ViewIds.bg_ad;
      BiliImageView bgAd = ViewBindings.findChildViewById(rootView, id);
      if (bgAd == null) {
        break missingId;
      }

      id = ViewIds.cl_qr;
      ConstraintLayout clQr = ViewBindings.findChildViewById(rootView, id);
      if (clQr == null) {
        break missingId;
      }

      // Unchecked cast: if the inflated root is not a FrameLayout, binding fails here with
      // ClassCastException rather than with the missing-view message.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = ViewIds.iv_title;
      BiliImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_countdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = ViewIds.phone_number_view;
      PhoneNumberView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = ViewIds.qr_view;
      QRView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent: an earlier missing
      // view hides any later one.
      id = ViewIds.rv_login_permission;
      TvRecyclerView rvLoginPermission = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginPermission == null) {
        break missingId;
      }

      id = ViewIds.tv_account_login;
      BoldTextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      BoldTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_login_title_left;
      TvTextView tvLoginTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitleLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_login_title_right;
      TvTextView tvLoginTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitleRight == null) {
        break missingId;
      }

      id = ViewIds.tv_login_title_single;
      TvTextView tvLoginTitleSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitleSingle == null) {
        break missingId;
      }

      id = ViewIds.tv_phone_login;
      BoldTextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_qr_login;
      BoldTextView tvQrLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = ViewIds.view_dialog_bg;
      View viewDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogBg == null) {
        break missingId;
      }

      id = ViewIds.view_tab_focus_account;
      View viewTabFocusAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewTabFocusAccount == null) {
        break missingId;
      }

      // The capital P must match the layout's id exactly, or this lookup returns null and binding
      // fails.
      id = ViewIds.view_tab_focus_Phone;
      View viewTabFocusPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewTabFocusPhone == null) {
        break missingId;
      }

      id = ViewIds.view_tab_focus_qr;
      View viewTabFocusQr = ViewBindings.findChildViewById(rootView, id);
      if (viewTabFocusQr == null) {
        break missingId;
      }

      // Last required lookup; falling through it means all twenty-two children were found.
      id = ViewIds.vs_login_ad;
      ViewStub vsLoginAd = ViewBindings.findChildViewById(rootView, id);
      if (vsLoginAd == null) {
        break missingId;
      }

      return new DialogLoginHalfscreenNewBinding((FrameLayout) rootView, accountView, bgAd, clQr,
          contentLayout, ivTitle, llCountdown, phoneNumberView, qrView, rvLoginPermission,
          tvAccountLogin, tvCount, tvLoginTitleLeft, tvLoginTitleRight, tvLoginTitleSingle,
          tvPhoneLogin, tvQrLogin, tvTitle, tvUserAgreement, viewDialogBg, viewTabFocusAccount,
          viewTabFocusPhone, viewTabFocusQr, vsLoginAd);
    }
    // getResourceName returns the package:type/entry form, so a maintainer can tell which layout
    // id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
