/*
 * Binds the demand product item layout, a ConstraintLayout whose thirteen named children are
 * resolved by id and exposed as public final fields. inflate creates the view tree and passes it
 * to bind. bind looks up each child in a fixed order and either builds the binding with all of
 * them or throws, naming the first absent id. Because the constructor is private and reached only
 * after every lookup succeeds, no field of a built binding is null.
 */
package com.galrator.tv.yst.video.databinding;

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

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemDemandProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references, which are
   * listed in the layout, not here.
   */
  @NonNull
  public final Group groupPrice;

  @NonNull
  public final Group groupQr;

  @NonNull
  public final BiliImageView ivProduct;

  @NonNull
  public final BiliImageView ivQr;

  /**
   * The field is typed as BoldTextView, so the child with this id must be that class. Otherwise
   * the assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final BoldTextView tvFlag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BoldTextView tvPriceOld;

  @NonNull
  public final TextView tvPricePrompt1;

  @NonNull
  public final TextView tvPricePrompt2;

  @NonNull
  public final TextView tvQrPrompt;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * viewBg and viewQrBg are typed as plain View, so any view class with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewQrBg;

  private ItemDemandProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPrice, @NonNull Group groupQr, @NonNull BiliImageView ivProduct,
      @NonNull BiliImageView ivQr, @NonNull BoldTextView tvFlag, @NonNull TextView tvPrice,
      @NonNull BoldTextView tvPriceOld, @NonNull TextView tvPricePrompt1,
      @NonNull TextView tvPricePrompt2, @NonNull TextView tvQrPrompt, @NonNull BoldTextView tvTitle,
      @NonNull View viewBg, @NonNull View viewQrBg) {
    this.rootView = rootView;
    this.groupPrice = groupPrice;
    this.groupQr = groupQr;
    this.ivProduct = ivProduct;
    this.ivQr = ivQr;
    this.tvFlag = tvFlag;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvPricePrompt1 = tvPricePrompt1;
    this.tvPricePrompt2 = tvPricePrompt2;
    this.tvQrPrompt = tvQrPrompt;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewQrBg = viewQrBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemandProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemandProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout params. The root is attached separately so that
    // inflate returns the root, and attaching requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_demand_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemandProductBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // Each step writes its id before searching, so breaking out leaves id set to the first child
    // not found and skips the return inside the block.
    missingId: {
      // Lookups run in field order, so a layout missing several children reports only the earliest
      // one in this sequence.
      id = ViewIds.group_price;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = ViewIds.group_qr;
      Group groupQr = ViewBindings.findChildViewById(rootView, id);
      if (groupQr == null) {
        break missingId;
      }

      id = ViewIds.iv_product;
      BiliImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = ViewIds.iv_qr;
      BiliImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = ViewIds.tv_flag;
      BoldTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds.tv_qr_prompt;
      TextView tvQrPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPrompt == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = ViewIds.view_qr_bg;
      View viewQrBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrBg == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned a view. The cast fails if the
      // root is not a ConstraintLayout.
      return new ItemDemandProductBinding((ConstraintLayout) rootView, groupPrice, groupQr,
          ivProduct, ivQr, tvFlag, tvPrice, tvPriceOld, tvPricePrompt1, tvPricePrompt2, tvQrPrompt,
          tvTitle, viewBg, viewQrBg);
    }
    // For example, if group_price and group_qr are found but iv_product is not, the break at that
    // step leaves id equal to ViewIds.iv_product. Its resource name is then appended to the
    // message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
