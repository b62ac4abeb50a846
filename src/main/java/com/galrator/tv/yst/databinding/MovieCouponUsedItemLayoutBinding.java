/*
 * Binds movie_coupon_used_item_layout, a FrameLayout root holding a SimpleDraweeView and five
 * TextViews, including used_text. inflate builds the layout and passes its root to bind. bind
 * looks up each child by id in a fixed order and uses the root itself as couponFl. It either
 * builds the binding or throws a NullPointerException naming the first missing id.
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

public final class MovieCouponUsedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Refers to the root, not a child; bind assigns it from the cast root.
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
      @NonNull TextView exchangeName, @NonNull TextView expiryDate, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView usedText) {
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
    // No parent and no attach, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieCouponUsedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the root; the addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.movie_coupon_used_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieCouponUsedItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coupon_bg;
      SimpleDraweeView couponBg = rootView.findViewById(id);
      if (couponBg == null) {
        break missingId;
      }

      // Reached only after coupon_bg is found; a root that is not a FrameLayout then throws
      // ClassCastException instead of the missing-view error.
      FrameLayout couponFl = (FrameLayout) rootView;

      id = R.id.exchange_name;
      TextView exchangeName = rootView.findViewById(id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView expiryDate = rootView.findViewById(id);
      if (expiryDate == null) {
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

      // used_text is the last of six lookups, so its absence is reported only when all five
      // earlier ids were found.
      id = R.id.used_text;
      TextView usedText = rootView.findViewById(id);
      if (usedText == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and couponFl hold the same FrameLayout.
      return new MovieCouponUsedItemLayoutBinding((FrameLayout) rootView, couponBg, couponFl,
          exchangeName, expiryDate, tvSubtitle, tvTitle, usedText);
    }
    // id still holds the lookup that failed; for example, a missing tv_subtitle after three found
    // ids leaves id at tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
