/*
 * Binds the small price-card layout for the tvod variant, whose child IDs match those of the plain
 * small card while its layout resource differs. inflate builds the tree from that resource and
 * passes its root to bind. bind finds the seven children in a fixed order and creates the holder
 * only when each one exists; otherwise it throws a NullPointerException naming the first missing
 * ID.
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

public final class VipSmallCardItemTvodBinding implements ViewBinding {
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
   * Same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final ConstraintLayout vipSmallCard;

  private VipSmallCardItemTvodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currencySmall, @NonNull TextView currentPriceSmall,
      @NonNull TextView originPriceSmall, @NonNull BiliImageView smallCardBg,
      @NonNull TextView specialTip, @NonNull TextView specialTipSmall, @NonNull TextView titleSmall,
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
  public static VipSmallCardItemTvodBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the child it searched for, skipping
    // construction. Leaving the block by the return means every field is non-null.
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

      // Taken from the root itself, because ViewBindings.findChildViewById only searches beneath
      // rootView; a root that is not a ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout vipSmallCard = (ConstraintLayout) rootView;

      return new VipSmallCardItemTvodBinding((ConstraintLayout) rootView, currencySmall,
          currentPriceSmall, originPriceSmall, smallCardBg, specialTip, specialTipSmall,
          titleSmall, vipSmallCard);
    }
    // getResourceName maps the numeric ID to its resource name, so the error tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipSmallCardItemTvodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root gets no layout parameters from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSmallCardItemTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the returned item view instead
    // of parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds2.vip_small_card_item_tvod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
