/*
 * Wraps one inflated coupon item layout and hands out typed references to its views, so callers
 * never look them up by id. Both inflate overloads end in bind. bind looks up eleven children by
 * id in a fixed order, then either builds the immutable holder or throws an exception naming the
 * first id it could not find. The root must be a FrameLayout. It is exposed twice, through getRoot
 * and as couponFl, and those are the same object.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

import com.facebook.drawee.view.SimpleDraweeView;

public final class CouponUsableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountDes;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Holds the root itself rather than a child. bind casts rootView instead of searching, because
   * findChildViewById only searches the root's descendants and would never match the root's own
   * id.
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
  public final TextView lockedButton;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnused;

  /**
   * In this layout the lookup demands a LinearLayout, whereas the used-coupon binding expects a
   * TextView under the same id.
   */
  @NonNull
  public final LinearLayout unuseButton;

  private CouponUsableItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView amountDes,
      @NonNull SimpleDraweeView couponBg, @NonNull FrameLayout couponFl,
      @NonNull TextView couponPrice, @NonNull TextView currency, @NonNull TextView expiryDate,
      @NonNull TextView lockedButton, @NonNull TextView tips, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUnused, @NonNull LinearLayout unuseButton) {
    this.rootView = rootView;
    this.amountDes = amountDes;
    this.couponBg = couponBg;
    this.couponFl = couponFl;
    this.couponPrice = couponPrice;
    this.currency = currency;
    this.expiryDate = expiryDate;
    this.lockedButton = lockedButton;
    this.tips = tips;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUnused = tvUnused;
    this.unuseButton = unuseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponUsableItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is never attached; a caller
    // that needs it on screen must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponUsableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent, while the attach decision stays with the check below.
    View root = inflater.inflate(Layouts.coupon_usable_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws; the
      // one-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponUsableItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = Ids.amount_des;
      // findChildViewById is generic, so this assignment casts the match. A view of some other
      // class carrying this id throws ClassCastException rather than being reported as missing.
      TextView amountDes = ViewBindings.findChildViewById(rootView, id);
      if (amountDes == null) {
        break missingId;
      }

      id = Ids.coupon_bg;
      SimpleDraweeView couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException. That only happens
      // after the first two lookups have succeeded, so a missing amount_des or coupon_bg is
      // reported first.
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

      id = Ids.locked_button;
      TextView lockedButton = ViewBindings.findChildViewById(rootView, id);
      if (lockedButton == null) {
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

      id = Ids.tv_unused;
      TextView tvUnused = ViewBindings.findChildViewById(rootView, id);
      if (tvUnused == null) {
        break missingId;
      }

      id = Ids.unuse_button;
      LinearLayout unuseButton = ViewBindings.findChildViewById(rootView, id);
      if (unuseButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the same root object fills both rootView
      // and couponFl.
      return new CouponUsableItemLayoutBinding((FrameLayout) rootView, amountDes, couponBg,
          couponFl, couponPrice, currency, expiryDate, lockedButton, tips, tvSubtitle, tvTitle,
          tvUnused, unuseButton);
    }
    // id still holds the value assigned just before the failing lookup. For example, if
    // amount_des, coupon_bg and coupon_price are found but currency is not, id is Ids.currency and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
