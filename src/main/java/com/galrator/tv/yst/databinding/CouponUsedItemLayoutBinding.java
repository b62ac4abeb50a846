/*
 * Holds typed references to the views of the coupon_used_item_layout resource so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which
 * resolves every required child once and fails fast if any is absent. The resulting object is
 * immutable and only exposes those views. The root must be a FrameLayout, and it doubles as
 * couponFl.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class CouponUsedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountDes;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Same object as the root view, not a separate child; see bind.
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

  /**
   * Returns the root with its concrete FrameLayout type rather than the plain View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponUsedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponUsedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and attaching
    // is done below by hand. If attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.coupon_used_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponUsedItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this labeled block with id still holding the ID that failed, so the code
    // after it can name the missing view. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.amount_des;
      // findViewById searches the root and its descendants and returns null when no view carries
      // the ID.
      TextView amountDes = rootView.findViewById(id);
      if (amountDes == null) {
        break missingId;
      }

      id = R.id.coupon_bg;
      SimpleDraweeView couponBg = rootView.findViewById(id);
      if (couponBg == null) {
        break missingId;
      }

      // The root itself fills this field. A root that is not a FrameLayout throws
      // ClassCastException here, but only after the first two lookups have passed, instead of
      // raising the missing-view error.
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

      id = R.id.unuse_button;
      TextView unuseButton = rootView.findViewById(id);
      if (unuseButton == null) {
        break missingId;
      }

      return new CouponUsedItemLayoutBinding((FrameLayout) rootView, amountDes, couponBg, couponFl,
          couponPrice, currency, expiryDate, tips, tvSubtitle, tvTitle, unuseButton);
    }
    // For example, if only tips is absent, id equals R.id.tips here and the message ends with that
    // resource's full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
