/*
 * Binds one layout resource whose root is a FrameLayout to typed fields, one per required child
 * view, so callers reach children without repeated id lookups. Callers either use inflate, which
 * inflates the layout, optionally adds it to a parent and then hands the new root to bind, or call
 * bind directly on a view tree that is already inflated. bind resolves all 26 children before it
 * builds the object, so an instance only exists once every child was found, and each field is then
 * non-null. All fields are final and set once in the private constructor, and getRoot returns the
 * outer FrameLayout.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Fields hold the live views inside the inflated tree rather than copies, so a change made through
 * a field shows up in that tree.
 */
public final class ActivityPayTvodBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant return type gives callers a
   * FrameLayout without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final ConstraintLayout clLeftPayGuide;

  @NonNull
  public final FrameLayout flPayPanel;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation is applied
   * to each view it references in the same ConstraintLayout.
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

  @NonNull
  public final BiliImageView tvodBg;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id without a narrowing
   * cast.
   */
  @NonNull
  public final View viewQrBg;

  /**
   * Private, so bind is the only way in; the constructor does no null checks of its own and relies
   * on bind having checked every argument first.
   */
  private ActivityPayTvodBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull ConstraintLayout clLeftPayGuide,
      @NonNull FrameLayout flPayPanel, @NonNull Group groupAvatar, @NonNull BiliImageView ivCover,
      @NonNull ImageView ivQrcode, @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull TextView tvBottomPrice,
      @NonNull TextView tvCoverTitle, @NonNull TextView tvDesc, @NonNull TextView tvDevice,
      @NonNull TextView tvLeftGuideSubtitle, @NonNull TextView tvLeftGuideTitle,
      @NonNull TextView tvLoginNow, @NonNull TextView tvLoginPrompt, @NonNull BoldTextView tvOpenVip,
      @NonNull TextView tvPrice, @NonNull TextView tvProvider, @NonNull TextView tvTopTitle,
      @NonNull TextView tvVipProvider, @NonNull BiliImageView tvodBg, @NonNull View viewQrBg) {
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
    this.tvodBg = tvodBg;
    this.viewQrBg = viewQrBg;
  }

  /**
   * Returns the same FrameLayout given to bind, not the parent it may have been added to by
   * inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to generate LayoutParams from, so the layout_
   * attributes on the root element are not applied.
   */
  @NonNull
  public static ActivityPayTvodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // attaching is left to addView below, because inflating with true would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(LayoutIds2.activity_pay_tvod, parent, false);
    // Precondition: attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown while the root
    // stays added to the parent.
    return bind(root);
  }

  /**
   * The lookups run inside a labeled block: success returns from inside it, and falling out of the
   * block only happens through a break, which leads to the exception below.
   */
  @NonNull
  public static ActivityPayTvodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = ViewIds2.avatar;
      // The lookup's return type is generic, so a view found with this id but of a different class
      // fails with ClassCastException here, not with the missing-view exception.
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

      id = ViewIds2.tvod_bg;
      BiliImageView tvodBg = ViewBindings.findChildViewById(rootView, id);
      if (tvodBg == null) {
        break missingId;
      }

      id = ViewIds2.view_qr_bg;
      View viewQrBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrBg == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException, never as a missing-view error.
      return new ActivityPayTvodBinding((FrameLayout) rootView, avatar, bigVipBadge, clLeftPayGuide,
          flPayPanel, groupAvatar, ivCover, ivQrcode, qrCodeScanningView, qrErrorHolder,
          qrErrorRefresh, qrLoading, tvBottomPrice, tvCoverTitle, tvDesc, tvDevice,
          tvLeftGuideSubtitle, tvLeftGuideTitle, tvLoginNow, tvLoginPrompt, tvOpenVip, tvPrice,
          tvProvider, tvTopTitle, tvVipProvider, tvodBg, viewQrBg);
    }
    // id is the last one tried; for example, if tv_desc and tv_price are both absent, tv_desc is
    // checked first and is the one reported. getResourceName yields the full "package:id/name"
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
