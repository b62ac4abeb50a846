/*
 * Binds the coupon_usable_item_layout layout. It exposes the coupon's background image, price,
 * currency, amount description, expiry date, titles, tips and its locked and unused controls as
 * fields. bind resolves eleven of these by id in a fixed order and fails on the first id it cannot
 * resolve. couponFl is simply the root FrameLayout, so getRoot and couponFl return the same view.
 * inflate creates the tree, adds it to a parent if asked, and then delegates to bind.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class CouponUsableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountDes;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Holds the same object as rootView, so any change made through it, such as visibility or
   * padding, applies to the whole item.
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

  @NonNull
  public final LinearLayout unuseButton;

  /**
   * Private, so the only way to build an instance is through bind, after every lookup has
   * succeeded.
   */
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
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponUsableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the return value. When a
    // parent is given, it still shapes the root's layout params.
    View root = inflater.inflate(R.layout.coupon_usable_item_layout, parent, false);
    // If attachToParent is true and the parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponUsableItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups stop at the first null, and later ids are never searched. So when several
      // views are absent, only the first one in this order is reported.
      id = R.id.amount_des;
      TextView amountDes = rootView.findViewById(id);
      if (amountDes == null) {
        break missingId;
      }

      id = R.id.coupon_bg;
      SimpleDraweeView couponBg = rootView.findViewById(id);
      if (couponBg == null) {
        break missingId;
      }

      // The root is cast instead of looked up. If it is not a FrameLayout, ClassCastException is
      // thrown here, before coupon_price or any later id is checked.
      FrameLayout couponFl = (FrameLayout) rootView;

      id = R.id.coupon_price;
      TextView couponPrice = rootView.findViewById(id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView expiryDate = rootView.findViewById(id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.locked_button;
      TextView lockedButton = rootView.findViewById(id);
      if (lockedButton == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unused;
      TextView tvUnused = rootView.findViewById(id);
      if (tvUnused == null) {
        break missingId;
      }

      id = R.id.unuse_button;
      LinearLayout unuseButton = rootView.findViewById(id);
      if (unuseButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have returned non-null views.
      return new CouponUsableItemLayoutBinding((FrameLayout) rootView, amountDes, couponBg,
          couponFl, couponPrice, currency, expiryDate, lockedButton, tips, tvSubtitle, tvTitle,
          tvUnused, unuseButton);
    }
    // For example, if tips is the first absent id, id equals R.id.tips here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
