/*
 * Binds the product QR screen, rooted in a FrameLayout, to typed references for its images, QR
 * code area, loading and error views, price texts and a ConstraintLayout Group. The inflate
 * overloads build the tree and pass its root to bind. bind resolves nineteen children by id in
 * declaration order and throws, naming the first one it cannot find. Each bound view is held in a
 * final field, so one binding instance stays tied to one inflated tree.
 */
package com.galrator.tv.yst.databinding;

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

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityProductQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bigVipBadge;

  /**
   * A Group is a ConstraintLayout helper that is itself a view found by id. Changing its
   * visibility affects the views it references rather than drawing anything of its own.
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
   * The constructor is private, so instances only come from bind, which guarantees that every
   * argument is non-null before this runs.
   */
  private ActivityProductQrBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bigVipBadge, @NonNull Group groupPrice, @NonNull BiliImageView ivAvatar,
      @NonNull BiliImageView ivBg, @NonNull BiliImageView ivProduct,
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
    // Shorthand for inflating with no parent. The root is returned detached and without layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root rather than the parent,
    // while a non-null parent still supplies layout parameters. Attaching happens below, by hand.
    View root = inflater.inflate(R.layout.activity_product_qr, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps out of the labelled block with id still set. If the tree lacks
    // tv_price, the eleven lookups before it succeed, id is left as R.id.tv_price, and the
    // exception message ends with that resource name in package:id/tv_price form.
    missingId: {
      id = R.id.big_vip_badge;
      // Each cast assumes the layout declares the matching class for that id. A view of another
      // type passes the null check but fails the cast with a ClassCastException.
      BiliImageView bigVipBadge = (BiliImageView) rootView.findViewById(id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = R.id.group_price;
      Group groupPrice = (Group) rootView.findViewById(id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BiliImageView ivAvatar = (BiliImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      BiliImageView ivBg = (BiliImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_product;
      BiliImageView ivProduct = (BiliImageView) rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = (DrawRelativeLayout) rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = (ImageView) rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = (ProgressBar) rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      BiliImageView qrcode = (BiliImageView) rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tips;
      TextView qrcodeTips = (TextView) rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = (TextView) rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      BoldTextView tvPriceOld = (BoldTextView) rootView.findViewById(id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_price_prompt_1;
      TextView tvPricePrompt1 = (TextView) rootView.findViewById(id);
      if (tvPricePrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_price_prompt_2;
      TextView tvPricePrompt2 = (TextView) rootView.findViewById(id);
      if (tvPricePrompt2 == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = (TextView) rootView.findViewById(id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // No cast is needed because the field is typed as plain View, so any view with this id is
      // accepted.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new ActivityProductQrBinding((FrameLayout) rootView, bigVipBadge, groupPrice, ivAvatar,
          ivBg, ivProduct, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, qrcodeTips, tvFlag,
          tvPrice, tvPriceOld, tvPricePrompt1, tvPricePrompt2, tvProductTitle, tvTag, tvUsername,
          viewBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
