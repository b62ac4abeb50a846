/*
 * Gives typed access to the views of one inflated layout, so callers reach each child without
 * their own lookups. The two inflate overloads inflate the layout resource, optionally add it to a
 * parent, and pass the root to bind. bind looks up every required child by id under that root. If
 * all are found, it builds an instance through the private constructor; otherwise it throws an
 * exception naming the first id that was not found. The instance holds only final fields set once,
 * and getRoot returns the top-level ConstraintLayout.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

/**
 * Instances can be created only through inflate or bind, so every instance wraps a view tree in
 * which all required children were found.
 */
public final class VideoLayoutCrossShareBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is the same object as
   * clCrossShareRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAfterSendPhone;

  @NonNull
  public final ConstraintLayout clBeforeSendPhone;

  /**
   * Unlike the other fields, this is not looked up by id; bind fills it with the root view itself,
   * so it is always the same reference that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clCrossShareRoot;

  @NonNull
  public final ConstraintLayout clGuestAfterSendPhone;

  @NonNull
  public final BiliImageView ivBgFirst;

  @NonNull
  public final BiliImageView ivBgSecond;

  @NonNull
  public final BiliImageView ivBgThird;

  @NonNull
  public final BiliImageView ivButtonBg;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final BiliImageView ivGuestQrBg;

  @NonNull
  public final BiliImageView ivQrBg;

  /**
   * Typed as a plain ImageView, while the neighbouring image fields use BiliImageView; bind's
   * lookup must find a view of this exact kind or the assignment fails.
   */
  @NonNull
  public final ImageView ivQrGuestView;

  @NonNull
  public final ImageView ivQrView;

  @NonNull
  public final BiliImageView ivSendSuccess;

  @NonNull
  public final LinearLayout llBackTipLeft;

  @NonNull
  public final LinearLayout llSecondBackTipLeft;

  @NonNull
  public final LinearLayout llThirdBackTipLeft;

  @NonNull
  public final BoldTextView tvButtonMsg;

  @NonNull
  public final TextView tvCd1;

  @NonNull
  public final TextView tvCd2;

  @NonNull
  public final TextView tvCd3;

  @NonNull
  public final TextView tvGuestNotifyTitle;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvMsg3;

  @NonNull
  public final TextView tvNotifySubtitle;

  @NonNull
  public final TextView tvNotifyTitle;

  @NonNull
  public final TextView tvQrTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * These three fields are typed only as View, so any view class under these ids is accepted by
   * bind.
   */
  @NonNull
  public final View vGuestQrBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vQrBg;

  private VideoLayoutCrossShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAfterSendPhone, @NonNull ConstraintLayout clBeforeSendPhone,
      @NonNull ConstraintLayout clCrossShareRoot,
      @NonNull ConstraintLayout clGuestAfterSendPhone, @NonNull BiliImageView ivBgFirst,
      @NonNull BiliImageView ivBgSecond, @NonNull BiliImageView ivBgThird,
      @NonNull BiliImageView ivButtonBg, @NonNull BiliImageView ivCover,
      @NonNull BiliImageView ivGuestQrBg, @NonNull BiliImageView ivQrBg,
      @NonNull ImageView ivQrGuestView, @NonNull ImageView ivQrView,
      @NonNull BiliImageView ivSendSuccess, @NonNull LinearLayout llBackTipLeft,
      @NonNull LinearLayout llSecondBackTipLeft, @NonNull LinearLayout llThirdBackTipLeft,
      @NonNull BoldTextView tvButtonMsg, @NonNull TextView tvCd1, @NonNull TextView tvCd2,
      @NonNull TextView tvCd3, @NonNull TextView tvGuestNotifyTitle, @NonNull TextView tvMsg1,
      @NonNull TextView tvMsg2, @NonNull TextView tvMsg3, @NonNull TextView tvNotifySubtitle,
      @NonNull TextView tvNotifyTitle, @NonNull TextView tvQrTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View vGuestQrBg, @NonNull View vLine,
      @NonNull View vQrBg) {
    this.rootView = rootView;
    this.clAfterSendPhone = clAfterSendPhone;
    this.clBeforeSendPhone = clBeforeSendPhone;
    this.clCrossShareRoot = clCrossShareRoot;
    this.clGuestAfterSendPhone = clGuestAfterSendPhone;
    this.ivBgFirst = ivBgFirst;
    this.ivBgSecond = ivBgSecond;
    this.ivBgThird = ivBgThird;
    this.ivButtonBg = ivButtonBg;
    this.ivCover = ivCover;
    this.ivGuestQrBg = ivGuestQrBg;
    this.ivQrBg = ivQrBg;
    this.ivQrGuestView = ivQrGuestView;
    this.ivQrView = ivQrView;
    this.ivSendSuccess = ivSendSuccess;
    this.llBackTipLeft = llBackTipLeft;
    this.llSecondBackTipLeft = llSecondBackTipLeft;
    this.llThirdBackTipLeft = llThirdBackTipLeft;
    this.tvButtonMsg = tvButtonMsg;
    this.tvCd1 = tvCd1;
    this.tvCd2 = tvCd2;
    this.tvCd3 = tvCd3;
    this.tvGuestNotifyTitle = tvGuestNotifyTitle;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvMsg3 = tvMsg3;
    this.tvNotifySubtitle = tvNotifySubtitle;
    this.tvNotifyTitle = tvNotifyTitle;
    this.tvQrTitle = tvQrTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vGuestQrBg = vGuestQrBg;
    this.vLine = vLine;
    this.vQrBg = vQrBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutCrossShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root has no parent-derived layout
    // parameters and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutCrossShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; the parent, when given, only supplies layout
    // parameters here. Attachment is done separately below so that the root view, not the parent,
    // goes to bind.
    View root = inflater.inflate(LayoutRes10.video_layout_cross_share, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; passing true with a null parent reaches this call
      // on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutCrossShareBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break the error message can name
    // exactly the view that was missing.
    int id;
    // Every failed lookup below leaves this labeled block with break, skipping the return and
    // falling through to the throw at the end of the method.
    missingId: {
      id = IdRes9.cl_after_send_phone;
      // findChildViewById searches the root's children and their subtrees for the id and returns
      // null when nothing matches; its result is assigned to the declared type, so a view of a
      // different class under this id would fail with ClassCastException rather than reach the
      // null check.
      ConstraintLayout clAfterSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (clAfterSendPhone == null) {
        break missingId;
      }

      id = IdRes9.cl_before_send_phone;
      ConstraintLayout clBeforeSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (clBeforeSendPhone == null) {
        break missingId;
      }

      // Casts the root rather than looking it up; a root that is not a ConstraintLayout fails here
      // with ClassCastException. The line does not change id, so it does not affect which name a
      // later error reports.
      ConstraintLayout clCrossShareRoot = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss. For example, if both iv_cover and
      // tv_title were absent, iv_cover is checked first, so only its name appears in the error.
      id = IdRes9.cl_guest_after_send_phone;
      ConstraintLayout clGuestAfterSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (clGuestAfterSendPhone == null) {
        break missingId;
      }

      id = IdRes9.iv_bg_first;
      BiliImageView ivBgFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFirst == null) {
        break missingId;
      }

      id = IdRes9.iv_bg_second;
      BiliImageView ivBgSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSecond == null) {
        break missingId;
      }

      id = IdRes9.iv_bg_third;
      BiliImageView ivBgThird = ViewBindings.findChildViewById(rootView, id);
      if (ivBgThird == null) {
        break missingId;
      }

      id = IdRes9.iv_button_bg;
      BiliImageView ivButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = IdRes9.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = IdRes9.iv_guest_qr_bg;
      BiliImageView ivGuestQrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestQrBg == null) {
        break missingId;
      }

      id = IdRes9.iv_qr_bg;
      BiliImageView ivQrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrBg == null) {
        break missingId;
      }

      id = IdRes9.iv_qr_guest_view;
      ImageView ivQrGuestView = ViewBindings.findChildViewById(rootView, id);
      if (ivQrGuestView == null) {
        break missingId;
      }

      id = IdRes9.iv_qr_view;
      ImageView ivQrView = ViewBindings.findChildViewById(rootView, id);
      if (ivQrView == null) {
        break missingId;
      }

      id = IdRes9.iv_send_success;
      BiliImageView ivSendSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSendSuccess == null) {
        break missingId;
      }

      id = IdRes9.ll_back_tip_left;
      LinearLayout llBackTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBackTipLeft == null) {
        break missingId;
      }

      id = IdRes9.ll_second_back_tip_left;
      LinearLayout llSecondBackTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (llSecondBackTipLeft == null) {
        break missingId;
      }

      id = IdRes9.ll_third_back_tip_left;
      LinearLayout llThirdBackTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (llThirdBackTipLeft == null) {
        break missingId;
      }

      // The type this result is assigned to is BoldTextView, so the view under this id must be
      // that class, not a plain TextView.
      id = IdRes9.tv_button_msg;
      BoldTextView tvButtonMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonMsg == null) {
        break missingId;
      }

      id = IdRes9.tv_cd_1;
      TextView tvCd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCd1 == null) {
        break missingId;
      }

      id = IdRes9.tv_cd_2;
      TextView tvCd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCd2 == null) {
        break missingId;
      }

      id = IdRes9.tv_cd_3;
      TextView tvCd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCd3 == null) {
        break missingId;
      }

      id = IdRes9.tv_guest_notify_title;
      TextView tvGuestNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestNotifyTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_msg_1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = IdRes9.tv_msg_2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = IdRes9.tv_msg_3;
      TextView tvMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg3 == null) {
        break missingId;
      }

      id = IdRes9.tv_notify_subtitle;
      TextView tvNotifySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySubtitle == null) {
        break missingId;
      }

      id = IdRes9.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_qr_title;
      TextView tvQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes9.v_guest_qr_bg;
      View vGuestQrBg = ViewBindings.findChildViewById(rootView, id);
      if (vGuestQrBg == null) {
        break missingId;
      }

      id = IdRes9.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means all the children above were found.
      id = IdRes9.v_qr_bg;
      View vQrBg = ViewBindings.findChildViewById(rootView, id);
      if (vQrBg == null) {
        break missingId;
      }

      // The root is cast again here for the first constructor argument; it is the same object
      // already held in clCrossShareRoot, so getRoot and that field stay identical.
      return new VideoLayoutCrossShareBinding((ConstraintLayout) rootView, clAfterSendPhone,
          clBeforeSendPhone, clCrossShareRoot, clGuestAfterSendPhone, ivBgFirst, ivBgSecond,
          ivBgThird, ivButtonBg, ivCover, ivGuestQrBg, ivQrBg, ivQrGuestView, ivQrView,
          ivSendSuccess, llBackTipLeft, llSecondBackTipLeft, llThirdBackTipLeft, tvButtonMsg,
          tvCd1, tvCd2, tvCd3, tvGuestNotifyTitle, tvMsg1, tvMsg2, tvMsg3, tvNotifySubtitle,
          tvNotifyTitle, tvQrTitle, tvSubtitle, tvTitle, vGuestQrBg, vLine, vQrBg);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its full
    // resource name, in the package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException with the resource name appended. Callers see one
    // exception type for any missing child, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
