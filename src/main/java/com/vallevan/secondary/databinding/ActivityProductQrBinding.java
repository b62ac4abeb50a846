/*
 * Holds typed references to the child views of Layouts.activity_product_qr under a FrameLayout
 * root. The inflate overloads build the view tree, optionally attach it to a parent, and pass the
 * root to bind. bind looks up nineteen children by their ViewIds constants in a fixed order. Only
 * bind calls the private constructor, so every instance holds non-null references to views found
 * under that root. A missing child aborts binding with an exception naming that resource.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityProductQrBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the passed view to FrameLayout, so a layout with a
   * different root type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bigVipBadge;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to all the views it references
   * together.
   */
  @NonNull
  public final Group groupPrice;

  @NonNull
  public final BiliImageView ivAvatar;

  @NonNull
  public final BiliImageView ivBg;

  @NonNull
  public final BiliImageView ivProduct;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final BiliImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BoldTextView tvPriceOld;

  @NonNull
  public final TextView tvPricePrompt1;

  @NonNull
  public final TextView tvPricePrompt2;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityProductQrBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bigVipBadge, @NonNull Group groupPrice,
      @NonNull BiliImageView ivAvatar, @NonNull BiliImageView ivBg, @NonNull BiliImageView ivProduct,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull BiliImageView qrcode, @NonNull TextView qrcodeTips,
      @NonNull TextView tvFlag, @NonNull TextView tvPrice, @NonNull BoldTextView tvPriceOld,
      @NonNull TextView tvPricePrompt1, @NonNull TextView tvPricePrompt2,
      @NonNull TextView tvProductTitle, @NonNull TextView tvTag, @NonNull TextView tvUsername,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.bigVipBadge = bigVipBadge;
    this.groupPrice = groupPrice;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivProduct = ivProduct;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.tvFlag = tvFlag;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvPricePrompt1 = tvPricePrompt1;
    this.tvPricePrompt2 = tvPricePrompt2;
    this.tvProductTitle = tvProductTitle;
    this.tvTag = tvTag;
    this.tvUsername = tvUsername;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params; attaching happens
    // through addView below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(Layouts.activity_product_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductQrBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break. It
    // jumps to the error path with id still set to the resource that was not found.
    missingId: {
      // id is assigned before each lookup, so it always names the lookup in progress. For example,
      // if big_vip_badge and group_price resolve but iv_avatar does not, the break leaves id equal
      // to ViewIds.iv_avatar.
      id = ViewIds.big_vip_badge;
      // findChildViewById searches only descendants of rootView, not rootView itself. Because its
      // return type is generic, a view of an unrelated class under this ID throws
      // ClassCastException on assignment rather than yielding null.
      BiliImageView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = ViewIds.group_price;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      BiliImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_product;
      BiliImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = ViewIds.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = ViewIds.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = ViewIds.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = ViewIds.qrcode;
      BiliImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = ViewIds.qrcode_tips;
      TextView qrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = ViewIds.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_price_old;
      BoldTextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = ViewIds.tv_price_prompt_1;
      TextView tvPricePrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePrompt1 == null) {
        break missingId;
      }

      id = ViewIds.tv_price_prompt_2;
      TextView tvPricePrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePrompt2 == null) {
        break missingId;
      }

      id = ViewIds.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      // Declared as plain View, so any view class under view_bg is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityProductQrBinding((FrameLayout) rootView, bigVipBadge, groupPrice, ivAvatar,
          ivBg, ivProduct, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, qrcodeTips, tvFlag,
          tvPrice, tvPriceOld, tvPricePrompt1, tvPricePrompt2, tvProductTitle, tvTag, tvUsername,
          viewBg);
    }
    // Turns the numeric ID into its full package:type/entry name for the message. If id does not
    // resolve, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
