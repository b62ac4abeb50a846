/*
 * Holds typed references to the views of a used-coupon item, built by inflating the layout or by
 * binding an existing tree. bind checks nine child ids in order and stops at the first absent one.
 * If every check passes, it returns a holder whose fields never change. The root doubles as
 * couponFl, and unlike the usable-coupon binding there is no locked button, no unused label, and
 * unuse_button must be a TextView.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

import com.facebook.drawee.view.SimpleDraweeView;

public final class CouponUsedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountDes;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Same object as the root: bind casts rootView, since a search through descendants cannot return
   * the root itself.
   */
  @NonNull
  public final FrameLayout couponFl;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as TextView here, so a tree whose unuse_button is a LinearLayout fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final TextView unuseButton;

  private CouponUsedItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView amountDes,
      @NonNull SimpleDraweeView couponBg, @NonNull FrameLayout couponFl,
      @NonNull TextView couponPrice, @NonNull TextView currency, @NonNull TextView expiryDate,
      @NonNull TextView tips, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView unuseButton) {
    this.rootView = rootView;
    this.amountDes = amountDes;
    this.couponBg = couponBg;
    this.couponFl = couponFl;
    this.couponPrice = couponPrice;
    this.currency = currency;
    this.expiryDate = expiryDate;
    this.tips = tips;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.unuseButton = unuseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponUsedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no container layout params; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponUsedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater; adding to it happens
    // separately below.
    View root = inflater.inflate(Layouts.coupon_used_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponUsedItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = Ids.amount_des;
      // The lookup's result is cast to the declared type on assignment, so a wrong view class
      // fails loudly rather than as a missing id.
      TextView amountDes = ViewBindings.findChildViewById(rootView, id);
      if (amountDes == null) {
        break missingId;
      }

      id = Ids.coupon_bg;
      SimpleDraweeView couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      // Taken from rootView because the root is not among its own children; a non-FrameLayout root
      // fails here after amount_des and coupon_bg were found.
      FrameLayout couponFl = (FrameLayout) rootView;

      id = Ids.coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = Ids.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = Ids.expiry_date;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = Ids.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = Ids.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = Ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = Ids.unuse_button;
      TextView unuseButton = ViewBindings.findChildViewById(rootView, id);
      if (unuseButton == null) {
        break missingId;
      }

      // Only normal exit of the labelled block; every field is non-null at this point.
      return new CouponUsedItemLayoutBinding((FrameLayout) rootView, amountDes, couponBg, couponFl,
          couponPrice, currency, expiryDate, tips, tvSubtitle, tvTitle, unuseButton);
    }
    // For example, if all views through tips exist but tv_subtitle does not, id is Ids.tv_subtitle
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
