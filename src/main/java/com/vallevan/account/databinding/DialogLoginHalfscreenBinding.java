/*
 * Binds the half-screen login dialog layout to seventeen typed view fields plus its FrameLayout
 * root. Both inflate overloads load the layout without attaching it, optionally add it to the
 * parent, then hand the root to bind. bind looks up each required child in a fixed order and
 * builds the binding only when all of them are found. The first absent child stops the lookups,
 * and its resource name goes into a NullPointerException message. Every field is final and is set
 * once by the private constructor.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.AccountView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.PhoneNumberView;
import com.galrator.tv.yst.widget.TvTextView;
import com.galrator.tv.yst.widget.dialogfs.QRView;

public final class DialogLoginHalfscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccountView accountView;

  @NonNull
  public final BiliImageView bgAd;

  /**
   * Not looked up by id: bind stores the root itself here, so contentLayout and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  @NonNull
  public final QRView qrView;

  @NonNull
  public final BoldTextView tvAccountLogin;

  @NonNull
  public final BoldTextView tvCount;

  @NonNull
  public final TvTextView tvLoginTitle;

  @NonNull
  public final BoldTextView tvPhoneLogin;

  @NonNull
  public final BoldTextView tvQrLogin;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewDialogBg;

  @NonNull
  public final View viewTabFocusAccount;

  @NonNull
  public final View viewTabFocusPhone;

  @NonNull
  public final View viewTabFocusQr;

  /**
   * Once a ViewStub is inflated it removes itself from the hierarchy, so this field then still
   * points at the detached stub, not at the content that replaced it.
   */
  @NonNull
  public final ViewStub vsLoginAd;

  /**
   * Private, so instances come only from bind, which passes non-null values only, matching the
   * field annotations.
   */
  private DialogLoginHalfscreenBinding(@NonNull FrameLayout rootView,
      @NonNull AccountView accountView, @NonNull BiliImageView bgAd,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout llCountdown,
      @NonNull PhoneNumberView phoneNumberView, @NonNull QRView qrView,
      @NonNull BoldTextView tvAccountLogin, @NonNull BoldTextView tvCount,
      @NonNull TvTextView tvLoginTitle, @NonNull BoldTextView tvPhoneLogin,
      @NonNull BoldTextView tvQrLogin, @NonNull BoldTextView tvTitle, @NonNull View viewDialogBg,
      @NonNull View viewTabFocusAccount, @NonNull View viewTabFocusPhone,
      @NonNull View viewTabFocusQr, @NonNull ViewStub vsLoginAd) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.bgAd = bgAd;
    this.contentLayout = contentLayout;
    this.llCountdown = llCountdown;
    this.phoneNumberView = phoneNumberView;
    this.qrView = qrView;
    this.tvAccountLogin = tvAccountLogin;
    this.tvCount = tvCount;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvQrLogin = tvQrLogin;
    this.tvTitle = tvTitle;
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
  public static DialogLoginHalfscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginHalfscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; when attachToParent is true
    // the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(LayoutResources.dialog_login_halfscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginHalfscreenBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // The labeled block gives every failed lookup one shared exit. Each step stores its id before
    // searching, so after a break the variable names the absent view. For example, if account_view
    // is found but bg_ad is not, the break leaves id equal to ViewIds.bg_ad, and only that name is
    // reported even if later views are missing too.
    missingId: {
      id = ViewIds.account_view;
      // findChildViewById searches the root's descendants, so a matching id on the root itself
      // would not satisfy this lookup.
      AccountView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = ViewIds.bg_ad;
      BiliImageView bgAd = ViewBindings.findChildViewById(rootView, id);
      if (bgAd == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a FrameLayout fails here with ClassCastException,
      // before any of the later lookups run.
      FrameLayout contentLayout = (FrameLayout) rootView;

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

      id = ViewIds.tv_login_title;
      TvTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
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

      // The constant name has a capital P, unlike the account and qr markers. It must match the
      // layout's id exactly, or this lookup fails and the dialog cannot be bound.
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

      id = ViewIds.vs_login_ad;
      ViewStub vsLoginAd = ViewBindings.findChildViewById(rootView, id);
      if (vsLoginAd == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every constructor argument is non-null.
      return new DialogLoginHalfscreenBinding((FrameLayout) rootView, accountView, bgAd,
          contentLayout, llCountdown, phoneNumberView, qrView, tvAccountLogin, tvCount,
          tvLoginTitle, tvPhoneLogin, tvQrLogin, tvTitle, viewDialogBg, viewTabFocusAccount,
          viewTabFocusPhone, viewTabFocusQr, vsLoginAd);
    }
    // getResourceName gives the full package:type/entry form, so the message shows the missing id
    // as the resources declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
