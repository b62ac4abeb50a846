/*
 * Holds typed references to the small pay card layout's views. The inflate overloads build the
 * tree and pass it to bind, which finds four child views by ID and uses the root itself as
 * vipSmallCard. A missing child makes bind throw before any binding is created, so every field of
 * a returned instance is non-null.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;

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

  /**
   * Refers to the same ConstraintLayout as rootView. bind casts the root for both rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout vipSmallCard;

  private PaySmallCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView cardBg, @NonNull TextView currentPrice, @NonNull TextView subPrice,
      @NonNull TextView title, @NonNull ConstraintLayout vipSmallCard) {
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
    // Inflates against parent only to get fitting layout params. Attachment is done by addView
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.pay_small_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySmallCardItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which ID was absent. Lookups run card
    // background, current price, sub price, title, and stop at the first miss.
    int id;
    missingId: {
      id = ViewIds2.card_bg;
      BiliImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = ViewIds2.current_price;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = ViewIds2.sub_price;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }

      id = ViewIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so it is cast directly. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout vipSmallCard = (ConstraintLayout) rootView;

      return new PaySmallCardItemBinding((ConstraintLayout) rootView, cardBg, currentPrice,
          subPrice, title, vipSmallCard);
    }
    // Example: a tree with every view but the title leaves id at ViewIds2.title, and the message
    // carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
