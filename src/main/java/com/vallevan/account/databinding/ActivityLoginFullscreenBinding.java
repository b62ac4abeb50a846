/*
 * Binds the full-screen login layout, a ConstraintLayout root with nineteen required descendants,
 * into twenty public typed fields. Callers either use an inflate overload or pass an already
 * inflated root to bind. bind looks up the children one at a time in field order, casts each to
 * its declared widget type, and stops at the first one that is absent. The missing view's resource
 * name is reported in a NullPointerException. Only the root is taken without a lookup, and it
 * serves both as getRoot's value and as contentLayout.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galrator.tv.yst.widget.PhoneNumberView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.TvTextView;
import com.galrator.tv.yst.widget.dialogfs.QRView;

public final class ActivityLoginFullscreenBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind stores in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountView accountView;

  @NonNull
  public final ConstraintLayout clFunctionContainer;

  @NonNull
  public final ConstraintLayout clQrBottom;

  /**
   * Set to the root itself in bind rather than found by id, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgModeBlur;

  @NonNull
  public final BiliImageView ivQrBottomIcon;

  @NonNull
  public final BiliImageView ivTitle;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  @NonNull
  public final QRView qrView;

  @NonNull
  public final TvRecyclerView rvLoginMenu;

  @NonNull
  public final TvRecyclerView rvLoginPermission;

  @NonNull
  public final TvRecyclerView rvScanIcons;

  @NonNull
  public final TvTextView tvLoginTitleLeft;

  @NonNull
  public final TvTextView tvLoginTitleRight;

  @NonNull
  public final TvTextView tvLoginTitleSingle;

  @NonNull
  public final TvTextView tvQrBottomLine1Left;

  @NonNull
  public final TvTextView tvQrBottomLine1Right;

  @NonNull
  public final TextView tvQrBottomOtherScanWay;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Takes the root plus one argument per public field, in declaration order. Only bind calls it,
   * and only after every lookup has succeeded, so no field is ever null.
   */
  private ActivityLoginFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountView accountView, @NonNull ConstraintLayout clFunctionContainer,
      @NonNull ConstraintLayout clQrBottom, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgModeBlur,
      @NonNull BiliImageView ivQrBottomIcon, @NonNull BiliImageView ivTitle,
      @NonNull PhoneNumberView phoneNumberView, @NonNull QRView qrView,
      @NonNull TvRecyclerView rvLoginMenu, @NonNull TvRecyclerView rvLoginPermission,
      @NonNull TvRecyclerView rvScanIcons, @NonNull TvTextView tvLoginTitleLeft,
      @NonNull TvTextView tvLoginTitleRight, @NonNull TvTextView tvLoginTitleSingle,
      @NonNull TvTextView tvQrBottomLine1Left, @NonNull TvTextView tvQrBottomLine1Right,
      @NonNull TextView tvQrBottomOtherScanWay, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.clFunctionContainer = clFunctionContainer;
    this.clQrBottom = clQrBottom;
    this.contentLayout = contentLayout;
    this.ivBg = ivBg;
    this.ivBgModeBlur = ivBgModeBlur;
    this.ivQrBottomIcon = ivQrBottomIcon;
    this.ivTitle = ivTitle;
    this.phoneNumberView = phoneNumberView;
    this.qrView = qrView;
    this.rvLoginMenu = rvLoginMenu;
    this.rvLoginPermission = rvLoginPermission;
    this.rvScanIcons = rvScanIcons;
    this.tvLoginTitleLeft = tvLoginTitleLeft;
    this.tvLoginTitleRight = tvLoginTitleRight;
    this.tvLoginTitleSingle = tvLoginTitleSingle;
    this.tvQrBottomLine1Left = tvQrBottomLine1Left;
    this.tvQrBottomLine1Right = tvQrBottomLine1Right;
    this.tvQrBottomOtherScanWay = tvQrBottomOtherScanWay;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params and attachment happens
    // below. If attachToParent is true and parent is null, the addView call throws.
    View root = inflater.inflate(LayoutResources.activity_login_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginFullscreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent id is reported even when several are
      // missing. findChildViewById returns null for a root that is not a ViewGroup, so such a root
      // fails at this first lookup.
      id = ViewIds.account_view;
      // A view found under this id but of another class fails with ClassCastException, not with
      // the missing-view message.
      AccountView accountView = (AccountView) ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = ViewIds.cl_function_container;
      ConstraintLayout clFunctionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFunctionContainer == null) {
        break missingId;
      }

      id = ViewIds.cl_qr_bottom;
      ConstraintLayout clQrBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clQrBottom == null) {
        break missingId;
      }

      // The root is assigned without a lookup because findChildViewById searches only inside the
      // root's children, so the root's own id would not be found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_bg_mode_blur;
      ImageView ivBgModeBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgModeBlur == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_bottom_icon;
      BiliImageView ivQrBottomIcon = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrBottomIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_title;
      BiliImageView ivTitle = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // PhoneNumberView and QRView are the project's own widget classes. Their casts hold only if
      // the layout declares exactly those classes.
      id = ViewIds.phone_number_view;
      PhoneNumberView phoneNumberView = (PhoneNumberView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = ViewIds.qr_view;
      QRView qrView = (QRView) ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      // Three TvRecyclerView lookups follow. A plain RecyclerView under any of these ids would
      // fail the cast.
      id = ViewIds.rv_login_menu;
      TvRecyclerView rvLoginMenu = (TvRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLoginMenu == null) {
        break missingId;
      }

      id = ViewIds.rv_login_permission;
      TvRecyclerView rvLoginPermission = (TvRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLoginPermission == null) {
        break missingId;
      }

      id = ViewIds.rv_scan_icons;
      TvRecyclerView rvScanIcons = (TvRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvScanIcons == null) {
        break missingId;
      }

      id = ViewIds.tv_login_title_left;
      TvTextView tvLoginTitleLeft = (TvTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitleLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_login_title_right;
      TvTextView tvLoginTitleRight = (TvTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitleRight == null) {
        break missingId;
      }

      id = ViewIds.tv_login_title_single;
      TvTextView tvLoginTitleSingle = (TvTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitleSingle == null) {
        break missingId;
      }

      id = ViewIds.tv_qr_bottom_line_1_left;
      TvTextView tvQrBottomLine1Left = (TvTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQrBottomLine1Left == null) {
        break missingId;
      }

      id = ViewIds.tv_qr_bottom_line_1_right;
      TvTextView tvQrBottomLine1Right = (TvTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQrBottomLine1Right == null) {
        break missingId;
      }

      id = ViewIds.tv_qr_bottom_other_scan_way;
      TextView tvQrBottomOtherScanWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQrBottomOtherScanWay == null) {
        break missingId;
      }

      id = ViewIds.tv_user_agreement;
      TextView tvUserAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Argument order must match the constructor: the root first, then the fields in declaration
      // order, with contentLayout fourth after clQrBottom.
      return new ActivityLoginFullscreenBinding((ConstraintLayout) rootView, accountView,
          clFunctionContainer, clQrBottom, contentLayout, ivBg, ivBgModeBlur, ivQrBottomIcon,
          ivTitle, phoneNumberView, qrView, rvLoginMenu, rvLoginPermission, rvScanIcons,
          tvLoginTitleLeft, tvLoginTitleRight, tvLoginTitleSingle, tvQrBottomLine1Left,
          tvQrBottomLine1Right, tvQrBottomOtherScanWay, tvUserAgreement);
    }
    // Reached only through a break. For example, if iv_bg is absent, the three earlier lookups
    // succeed, id holds ViewIds.iv_bg, and getResourceName returns a name of the form
    // package:id/iv_bg, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
