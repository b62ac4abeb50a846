/*
 * Binds the usable-coupon item layout. inflate creates the FrameLayout tree and hands it to bind.
 * bind looks up the background image, the name, date, subtitle and title texts, the locked label
 * and the unuse button, in that order. The first lookup that returns null ends binding with a
 * NullPointerException naming that id; otherwise each looked-up field is non-null and the holder
 * is returned.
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

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可用优惠券
 */
public final class MovieCouponUsableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout couponFl;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final TextView lockedButton;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout unuseButton;

  private MovieCouponUsableItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView couponBg, @NonNull FrameLayout couponFl,
      @NonNull TextView exchangeName, @NonNull TextView expiryDate,
      @NonNull TextView lockedButton, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull LinearLayout unuseButton) {
    this.rootView = rootView;
    this.couponBg = couponBg;
    this.couponFl = couponFl;
    this.exchangeName = exchangeName;
    this.expiryDate = expiryDate;
    this.lockedButton = lockedButton;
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
  public static MovieCouponUsableItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieCouponUsableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes6.movie_coupon_usable_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieCouponUsableItemLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; for example, if coupon_bg is found but exchange_name is not,
    // the break leaves id at exchange_name and the error message names that view.
    int id;
    missingId: {
      id = IdRes5.coupon_bg;
      SimpleDraweeView couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      // Reuses the root as the couponFl field; there is no lookup, so the missing-id path cannot
      // start here, but a root of another type throws ClassCastException.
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

      id = IdRes5.locked_button;
      TextView lockedButton = ViewBindings.findChildViewById(rootView, id);
      if (lockedButton == null) {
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

      id = IdRes5.unuse_button;
      LinearLayout unuseButton = ViewBindings.findChildViewById(rootView, id);
      if (unuseButton == null) {
        break missingId;
      }

      return new MovieCouponUsableItemLayoutBinding((FrameLayout) rootView, couponBg, couponFl,
          exchangeName, expiryDate, lockedButton, tvSubtitle, tvTitle, unuseButton);
    }
    // Reached only through a break, meaning one lookup returned null; getResourceName turns the
    // numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
