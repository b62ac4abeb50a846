/*
 * Wraps the small pay card layout's views in typed fields. inflate builds the layout's view tree
 * and passes it to bind, which looks up each child by id and stores them in one immutable holder.
 * The root view is held twice, as rootView and as vipSmallCard.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class PaySmallCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView cardBg;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView subPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout vipSmallCard;

  /**
   * Only bind calls this, so every field comes from a lookup that succeeded.
   */
  private PaySmallCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView cardBg,
      @NonNull TextView currentPrice, @NonNull TextView subPrice, @NonNull TextView title,
      @NonNull ConstraintLayout vipSmallCard) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.currentPrice = currentPrice;
    this.subPrice = subPrice;
    this.title = title;
    this.vipSmallCard = vipSmallCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; it is added below only when asked, and then parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.pay_small_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySmallCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block and skips the return, so control falls through to the error path
    // after it.
    missingId: {
      id = R.id.card_bg;
      BiliImageView cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.sub_price;
      TextView subPrice = rootView.findViewById(id);
      if (subPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is the vipSmallCard view, so the root must be a ConstraintLayout; any other type
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout vipSmallCard = (ConstraintLayout) rootView;

      return new PaySmallCardItemBinding((ConstraintLayout) rootView, cardBg, currentPrice,
          subPrice, title, vipSmallCard);
    }
    // id still holds the id whose lookup failed. For example, if card_bg is found but
    // current_price is not, the message names current_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
