/*
 * Binds movie_coupon_usable_item_layout, a FrameLayout root holding a SimpleDraweeView, five
 * TextViews and a LinearLayout. The inflate overloads inflate the layout and hand its root to
 * bind, or a caller binds an existing view directly. bind resolves the children by id in a fixed
 * order and takes couponFl from the root itself. It either returns a binding that holds every view
 * or throws a NullPointerException naming the first id it could not find. All fields are final, so
 * a binding keeps the views found at bind time.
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

public final class MovieCouponUsableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView couponBg;

  /**
   * Same view as the root; bind assigns it from the root rather than finding it by id.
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
      @NonNull TextView exchangeName, @NonNull TextView expiryDate, @NonNull TextView lockedButton,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull LinearLayout unuseButton) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieCouponUsableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the root; the addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.movie_coupon_usable_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieCouponUsableItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coupon_bg;
      // coupon_bg is checked first, so if it is missing the error names it even when later ids are
      // missing too.
      SimpleDraweeView couponBg = rootView.findViewById(id);
      if (couponBg == null) {
        break missingId;
      }

      // Reached only after coupon_bg is found; a root that is not a FrameLayout then throws
      // ClassCastException, not the missing-view error.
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

      id = R.id.locked_button;
      TextView lockedButton = rootView.findViewById(id);
      if (lockedButton == null) {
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
      // unuse_button must be a LinearLayout, unlike the text views before it; it is the last of
      // seven lookups, so all seven ids must be present to reach the constructor.
      LinearLayout unuseButton = rootView.findViewById(id);
      if (unuseButton == null) {
        break missingId;
      }

      return new MovieCouponUsableItemLayoutBinding((FrameLayout) rootView, couponBg, couponFl,
          exchangeName, expiryDate, lockedButton, tvSubtitle, tvTitle, unuseButton);
    }
    // For example, with coupon_bg and exchange_name found but expiry_date missing, id holds
    // expiry_date here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
