/*
 * Binds the small price-card layout: a ConstraintLayout root with a background image, plus text
 * for the title, currency, current and original price and two tip lines. inflate creates the tree
 * from its layout resource and passes the root to bind. bind finds the seven children in a fixed
 * order and builds the holder only if all are present. The root is exposed twice, through getRoot
 * and through vipSmallCard.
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

public final class VipSmallCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currencySmall;

  @NonNull
  public final TextView currentPriceSmall;

  @NonNull
  public final TextView originPriceSmall;

  @NonNull
  public final BiliImageView smallCardBg;

  @NonNull
  public final TextView specialTip;

  @NonNull
  public final TextView specialTipSmall;

  @NonNull
  public final TextView titleSmall;

  /**
   * Refers to the same view object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout vipSmallCard;

  private VipSmallCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currencySmall,
      @NonNull TextView currentPriceSmall, @NonNull TextView originPriceSmall,
      @NonNull BiliImageView smallCardBg, @NonNull TextView specialTip,
      @NonNull TextView specialTipSmall, @NonNull TextView titleSmall,
      @NonNull ConstraintLayout vipSmallCard) {
    this.rootView = rootView;
    this.currencySmall = currencySmall;
    this.currentPriceSmall = currentPriceSmall;
    this.originPriceSmall = originPriceSmall;
    this.smallCardBg = smallCardBg;
    this.specialTip = specialTip;
    this.specialTipSmall = specialTipSmall;
    this.titleSmall = titleSmall;
    this.vipSmallCard = vipSmallCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSmallCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break lands at the exception with the failed ID.
    // For example, if currency_small and current_price_small are found but origin_price_small is
    // not, the message names origin_price_small and the later children are never searched.
    missingId: {
      id = ViewIds2.currency_small;
      TextView currencySmall = ViewBindings.findChildViewById(rootView, id);
      if (currencySmall == null) {
        break missingId;
      }

      id = ViewIds2.current_price_small;
      TextView currentPriceSmall = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceSmall == null) {
        break missingId;
      }

      id = ViewIds2.origin_price_small;
      TextView originPriceSmall = ViewBindings.findChildViewById(rootView, id);
      if (originPriceSmall == null) {
        break missingId;
      }

      id = ViewIds2.small_card_bg;
      BiliImageView smallCardBg = ViewBindings.findChildViewById(rootView, id);
      if (smallCardBg == null) {
        break missingId;
      }

      id = ViewIds2.special_tip;
      TextView specialTip = ViewBindings.findChildViewById(rootView, id);
      if (specialTip == null) {
        break missingId;
      }

      id = ViewIds2.special_tip_small;
      TextView specialTipSmall = ViewBindings.findChildViewById(rootView, id);
      if (specialTipSmall == null) {
        break missingId;
      }

      id = ViewIds2.title_small;
      TextView titleSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleSmall == null) {
        break missingId;
      }

      // vipSmallCard is the root rather than a looked-up child, since
      // ViewBindings.findChildViewById searches only beneath rootView; a root of any other type
      // fails this cast.
      ConstraintLayout vipSmallCard = (ConstraintLayout) rootView;

      return new VipSmallCardItemBinding((ConstraintLayout) rootView, currencySmall,
          currentPriceSmall, originPriceSmall, smallCardBg, specialTip, specialTipSmall,
          titleSmall, vipSmallCard);
    }
    // Reached only through a break, so id holds the resource that was missing, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipSmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so root stays the item view
    // while still taking parent's layout parameters; parent must not be null when it is true.
    View root = inflater.inflate(LayoutIds2.vip_small_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
