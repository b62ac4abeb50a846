/*
 * Binds a product card rooted in a ConstraintLayout and exposes as final fields a buy button, a
 * price group, a product image, a divider line, a status animation and several text fields. The
 * inflate overloads build the view tree and delegate to bind. bind looks up the thirteen required
 * children in a fixed order and stops at the first one that is absent. Once built, the holder
 * never changes: callers reach widgets through its fields and the root through getRoot.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.Layouts;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemProductBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the given view to ConstraintLayout only after
   * every lookup succeeds, so a root of another type fails with ClassCastException at that late
   * step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView btnBuy;

  /**
   * A ConstraintLayout Group does not hold children itself; it applies visibility to the views it
   * references as a set.
   */
  @NonNull
  public final Group groupPrice;

  @NonNull
  public final BiliImageView ivProduct;

  @NonNull
  public final View line;

  @NonNull
  public final LottieAnimationView lottieStatus;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvGoodNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BoldTextView tvPriceOld;

  @NonNull
  public final TextView tvPricePrompt1;

  @NonNull
  public final TextView tvPricePrompt2;

  @NonNull
  public final BoldTextView tvProductTitle;

  @NonNull
  public final TextView tvTag;

  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView btnBuy,
      @NonNull Group groupPrice, @NonNull BiliImageView ivProduct, @NonNull View line,
      @NonNull LottieAnimationView lottieStatus, @NonNull TextView tvFlag,
      @NonNull TextView tvGoodNo, @NonNull TextView tvPrice, @NonNull BoldTextView tvPriceOld,
      @NonNull TextView tvPricePrompt1, @NonNull TextView tvPricePrompt2,
      @NonNull BoldTextView tvProductTitle, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.groupPrice = groupPrice;
    this.ivProduct = ivProduct;
    this.line = line;
    this.lottieStatus = lottieStatus;
    this.tvFlag = tvFlag;
    this.tvGoodNo = tvGoodNo;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvPricePrompt1 = tvPricePrompt1;
    this.tvPricePrompt2 = tvPricePrompt2;
    this.tvProductTitle = tvProductTitle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root's XML layout params have no container
    // to resolve against, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can create layout params for that
    // container type, while the explicit add below does the attaching. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(Layouts.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // id tracks the child currently being searched for, so the error path can name it. Each step
    // overwrites id before its lookup.
    int id;
    missingId: {
      // Lookups run in this order, and the first null breaks out. So a layout lacking both
      // tv_price and tv_tag reports only tv_price, because tv_price comes earlier.
      id = ViewIds.btn_buy;
      BoldTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = ViewIds.group_price;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_product;
      BiliImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.lottie_status;
      LottieAnimationView lottieStatus = ViewBindings.findChildViewById(rootView, id);
      if (lottieStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_good_no;
      TextView tvGoodNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNo == null) {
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
      BoldTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // All thirteen children were found, so the root cast happens here, after the lookups rather
      // than before them.
      return new ItemProductBinding((ConstraintLayout) rootView, btnBuy, groupPrice, ivProduct,
          line, lottieStatus, tvFlag, tvGoodNo, tvPrice, tvPriceOld, tvPricePrompt1, tvPricePrompt2,
          tvProductTitle, tvTag);
    }
    // This line is reached only through a break, with id holding the resource that was not found.
    // getResourceName turns that id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
