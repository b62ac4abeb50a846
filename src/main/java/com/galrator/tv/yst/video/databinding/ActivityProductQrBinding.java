/*
 * A view binding for activity_product_qr, whose root must be a FrameLayout. inflate creates the
 * view tree and passes it to bind. bind searches the root's descendants for nineteen required
 * children in a fixed order and stores them, along with the root, in final fields. Unlike the list
 * and live bindings, no public field holds the root itself; every public field comes from a child
 * lookup by id. The first id that cannot be found stops the search and is reported by name in a
 * NullPointerException, so ids later in the order are never checked.
 */
package com.galrator.tv.yst.video.databinding;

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

import bl.LayoutIds;
import bl.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityProductQrBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the only field that does not come from an
   * id lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bigVipBadge;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references in the
   * layout.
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

  /**
   * Declared as BoldTextView, so the element at tv_price_old must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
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

  /**
   * Bound as a plain View, so any view type at view_bg passes the check.
   */
  @NonNull
  public final View viewBg;

  /**
   * Takes twenty views in field order. Only bind calls it, after every lookup has returned
   * non-null.
   */
  private ActivityProductQrBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bigVipBadge, @NonNull Group groupPrice,
      @NonNull BiliImageView ivAvatar, @NonNull BiliImageView ivBg,
      @NonNull BiliImageView ivProduct, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull ProgressBar qrLoading,
      @NonNull BiliImageView qrcode, @NonNull TextView qrcodeTips, @NonNull TextView tvFlag,
      @NonNull TextView tvPrice, @NonNull BoldTextView tvPriceOld, @NonNull TextView tvPricePrompt1,
      @NonNull TextView tvPricePrompt2, @NonNull TextView tvProductTitle, @NonNull TextView tvTag,
      @NonNull TextView tvUsername, @NonNull View viewBg) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_product_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductQrBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, skipping the constructor
    // call.
    missingId: {
      // id is updated before every lookup so that, on a break, it names the failed one. For
      // example, if qr_loading is missing, the search stops at that step with id equal to
      // ViewIds.qr_loading, and the message names it.
      id = ViewIds.big_vip_badge;
      BiliImageView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = ViewIds.group_price;
      // A Group is still a View, so it is found by id like the other children.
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
      // The declared type here decides the cast: a view of another class under qr_error_holder
      // throws ClassCastException rather than counting as missing.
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
      // Same rule as for the field: an ordinary TextView at tv_price_old fails the cast here.
      BoldTextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = ViewIds.tv_price_prompt1;
      TextView tvPricePrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePrompt1 == null) {
        break missingId;
      }

      id = ViewIds.tv_price_prompt2;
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
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root is cast only here, so a root that
      // is not a FrameLayout fails with ClassCastException after every child was found.
      return new ActivityProductQrBinding((FrameLayout) rootView, bigVipBadge, groupPrice, ivAvatar,
          ivBg, ivProduct, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, qrcodeTips, tvFlag,
          tvPrice, tvPriceOld, tvPricePrompt1, tvPricePrompt2, tvProductTitle, tvTag, tvUsername,
          viewBg);
    }
    // getResourceName maps the failed numeric id to its full resource name. If the id itself is
    // unknown to the resources, that call throws before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
