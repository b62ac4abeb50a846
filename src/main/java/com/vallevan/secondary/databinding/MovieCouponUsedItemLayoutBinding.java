/*
 * Binds the used-coupon item layout. It follows the same inflate-then-bind path as the usable
 * coupon item, but has a used-text label in place of the locked label and unuse button. bind
 * checks each id in turn and stops at the first missing one with a NullPointerException naming it.
 * Otherwise it returns a holder whose fields point into the inflated tree.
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

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 已使用优惠券
 */
public final class MovieCouponUsedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Filled with the root view itself, not a looked-up child, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout couponFl;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView usedText;

  private MovieCouponUsedItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView couponBg, @NonNull FrameLayout couponFl,
      @NonNull TextView exchangeName, @NonNull TextView expiryDate,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView usedText) {
    this.rootView = rootView;
    this.couponBg = couponBg;
    this.couponFl = couponFl;
    this.exchangeName = exchangeName;
    this.expiryDate = expiryDate;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.usedText = usedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieCouponUsedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither sized for nor added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieCouponUsedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent would fail at addView, so callers that attach
    // must pass a parent.
    View root = inflater.inflate(LayoutRes6.movie_coupon_used_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieCouponUsedItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being checked; a break leaves it at the first view that was not found.
    int id;
    missingId: {
      id = IdRes5.coupon_bg;
      SimpleDraweeView couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      // The root cast doubles as couponFl; it throws ClassCastException rather than taking the
      // missing-id path if the root is not a FrameLayout.
      FrameLayout couponFl = (FrameLayout) rootView;

      id = IdRes5.exchange_name;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = IdRes5.expiry_date;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = IdRes5.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes5.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes5.used_text;
      TextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      // Only reached after all six lookups found their views.
      return new MovieCouponUsedItemLayoutBinding((FrameLayout) rootView, couponBg, couponFl,
          exchangeName, expiryDate, tvSubtitle, tvTitle, usedText);
    }
    // Converts the numeric id to its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
