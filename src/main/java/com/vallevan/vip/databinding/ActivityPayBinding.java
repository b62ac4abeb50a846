/*
 * Binds the activity_pay layout, a LinearLayout root holding twenty-five typed child views: text,
 * images, a progress bar, a constraint Group and widgets from other packages. The layout id comes
 * from LayoutIds2 and the child ids from ViewIds2. inflate creates the tree and passes it to bind.
 * bind resolves every child in a fixed order and stops at the first one it cannot find, throwing
 * with that view's resource name. Otherwise it hands all twenty-six views to the private
 * constructor in the same order.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

/**
 * Each public field is final and set once by the constructor, so a binding keeps pointing at the
 * views of the tree it was bound to. Binding a different tree needs a new call to bind.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout rather than View, which is why bind
   * casts the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final ConstraintLayout clLeftPayGuide;

  @NonNull
  public final FrameLayout flPayPanel;

  /**
   * A constraint-layout Group is a helper rather than a container. Changing its visibility or
   * elevation is applied to the views it references, which stay direct children of their
   * ConstraintLayout.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final QRCodeScanningAnimatorView qrCodeScanningView;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final TextView tvBottomPrice;

  @NonNull
  public final TextView tvCoverTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLeftGuideSubtitle;

  @NonNull
  public final TextView tvLeftGuideTitle;

  @NonNull
  public final TextView tvLoginNow;

  @NonNull
  public final TextView tvLoginPrompt;

  @NonNull
  public final BoldTextView tvOpenVip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvVipProvider;

  /**
   * Plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View viewQrBg;

  /**
   * Arguments are positional and twelve of them are declared TextView. Swapping two of those in
   * the new call in bind still compiles but wires each field to the other's view, so keep the
   * parameter list, the assignments and that call in the same order.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull ConstraintLayout clLeftPayGuide,
      @NonNull FrameLayout flPayPanel, @NonNull Group groupAvatar, @NonNull BiliImageView ivCover,
      @NonNull ImageView ivQrcode, @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull TextView tvBottomPrice,
      @NonNull TextView tvCoverTitle, @NonNull TextView tvDesc, @NonNull TextView tvDevice,
      @NonNull TextView tvLeftGuideSubtitle, @NonNull TextView tvLeftGuideTitle,
      @NonNull TextView tvLoginNow, @NonNull TextView tvLoginPrompt,
      @NonNull BoldTextView tvOpenVip, @NonNull TextView tvPrice, @NonNull TextView tvProvider,
      @NonNull TextView tvTopTitle, @NonNull TextView tvVipProvider, @NonNull View viewQrBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigVipBadge = bigVipBadge;
    this.clLeftPayGuide = clLeftPayGuide;
    this.flPayPanel = flPayPanel;
    this.groupAvatar = groupAvatar;
    this.ivCover = ivCover;
    this.ivQrcode = ivQrcode;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.tvBottomPrice = tvBottomPrice;
    this.tvCoverTitle = tvCoverTitle;
    this.tvDesc = tvDesc;
    this.tvDevice = tvDevice;
    this.tvLeftGuideSubtitle = tvLeftGuideSubtitle;
    this.tvLeftGuideTitle = tvLeftGuideTitle;
    this.tvLoginNow = tvLoginNow;
    this.tvLoginPrompt = tvLoginPrompt;
    this.tvOpenVip = tvOpenVip;
    this.tvPrice = tvPrice;
    this.tvProvider = tvProvider;
    this.tvTopTitle = tvTopTitle;
    this.tvVipProvider = tvVipProvider;
    this.viewQrBg = viewQrBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no layout params and the
   * tree is not attached anywhere.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params suited to it. Attaching
    // is always done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each step writes id before searching, so a break leaves id on the view that failed. If
    // several views are absent, only the first in this order, starting at avatar, reaches the
    // message.
    missingId: {
      id = ViewIds2.avatar;
      // findChildViewById returns null if rootView is not a ViewGroup and otherwise searches below
      // each direct child, so the root itself is never returned. The result's type is checked only
      // by the cast on assignment, which throws ClassCastException on a mismatch.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.big_vip_badge;
      SimpleDraweeView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = ViewIds2.cl_left_pay_guide;
      ConstraintLayout clLeftPayGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLeftPayGuide == null) {
        break missingId;
      }

      id = ViewIds2.fl_pay_panel;
      FrameLayout flPayPanel = ViewBindings.findChildViewById(rootView, id);
      if (flPayPanel == null) {
        break missingId;
      }

      id = ViewIds2.group_avatar;
      // A Group is itself a view in the hierarchy, so it is found and null-checked like the other
      // children.
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = ViewIds2.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds2.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = ViewIds2.qr_code_scanning_view;
      QRCodeScanningAnimatorView qrCodeScanningView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanningView == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = ViewIds2.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = ViewIds2.tv_bottom_price;
      TextView tvBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPrice == null) {
        break missingId;
      }

      id = ViewIds2.tv_cover_title;
      TextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds2.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_subtitle;
      TextView tvLeftGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_title;
      TextView tvLeftGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_login_now;
      TextView tvLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNow == null) {
        break missingId;
      }

      id = ViewIds2.tv_login_prompt;
      TextView tvLoginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrompt == null) {
        break missingId;
      }

      id = ViewIds2.tv_open_vip;
      BoldTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = ViewIds2.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds2.tv_provider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = ViewIds2.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_provider;
      TextView tvVipProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProvider == null) {
        break missingId;
      }

      id = ViewIds2.view_qr_bg;
      View viewQrBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrBg == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the bound tree has another root
      // type, even after every child lookup passed.
      return new ActivityPayBinding((LinearLayout) rootView, avatar, bigVipBadge, clLeftPayGuide,
          flPayPanel, groupAvatar, ivCover, ivQrcode, qrCodeScanningView, qrErrorHolder,
          qrErrorRefresh, qrLoading, tvBottomPrice, tvCoverTitle, tvDesc, tvDevice,
          tvLeftGuideSubtitle, tvLeftGuideTitle, tvLoginNow, tvLoginPrompt, tvOpenVip, tvPrice,
          tvProvider, tvTopTitle, tvVipProvider, viewQrBg);
    }
    // Reached only through a break. getResourceName renders the id as package:type/entry, so the
    // message names the failing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
