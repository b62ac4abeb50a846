/*
 * Binds the vip_small_card_item layout, rooted at a ConstraintLayout, to seven child views found
 * by id plus the root itself. inflate loads the layout and forwards its root to bind. bind checks
 * each id in a fixed order, throws naming the first absent one, and otherwise builds the binding.
 * vipSmallCard is the root, so it matches getRoot.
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

/**
 * A new instance is produced by each inflate or bind call; it holds references only and adds no
 * state of its own.
 */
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

  /**
   * Uses the same special_tip id as VipBigCardItemBinding. Each bind searches only beneath its own
   * root, so the shared id does not clash between the two layouts.
   */
  @NonNull
  public final TextView specialTip;

  @NonNull
  public final TextView specialTipSmall;

  @NonNull
  public final TextView titleSmall;

  /**
   * Set to the root view in bind instead of being looked up, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vipSmallCard;

  private VipSmallCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currencySmall, @NonNull TextView currentPriceSmall,
      @NonNull TextView originPriceSmall, @NonNull BiliImageView smallCardBg,
      @NonNull TextView specialTip, @NonNull TextView specialTipSmall,
      @NonNull TextView titleSmall, @NonNull ConstraintLayout vipSmallCard) {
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
  public static VipSmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind casts to
    // ConstraintLayout; attaching is done manually below.
    View root = inflater.inflate(R.layout.vip_small_card_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSmallCardItemBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.currency_small;
      // Each lookup covers rootView and its descendants; a view of the wrong class under an id
      // throws ClassCastException, not the missing-view error.
      TextView currencySmall = (TextView) rootView.findViewById(id);
      if (currencySmall == null) {
        break missingId;
      }

      id = R.id.current_price_small;
      TextView currentPriceSmall = (TextView) rootView.findViewById(id);
      if (currentPriceSmall == null) {
        break missingId;
      }

      id = R.id.origin_price_small;
      TextView originPriceSmall = (TextView) rootView.findViewById(id);
      if (originPriceSmall == null) {
        break missingId;
      }

      id = R.id.small_card_bg;
      BiliImageView smallCardBg = (BiliImageView) rootView.findViewById(id);
      if (smallCardBg == null) {
        break missingId;
      }

      id = R.id.special_tip;
      TextView specialTip = (TextView) rootView.findViewById(id);
      if (specialTip == null) {
        break missingId;
      }

      id = R.id.special_tip_small;
      TextView specialTipSmall = (TextView) rootView.findViewById(id);
      if (specialTipSmall == null) {
        break missingId;
      }

      id = R.id.title_small;
      TextView titleSmall = (TextView) rootView.findViewById(id);
      if (titleSmall == null) {
        break missingId;
      }

      // Has no id and no null check, so it cannot trigger the missing-view branch; it assumes the
      // root is a ConstraintLayout.
      ConstraintLayout vipSmallCard = (ConstraintLayout) rootView;

      // rootView is passed both as the root and as vipSmallCard, matching the constructor's
      // parameter order.
      return new VipSmallCardItemBinding((ConstraintLayout) rootView, currencySmall,
          currentPriceSmall, originPriceSmall, smallCardBg, specialTip, specialTipSmall, titleSmall,
          vipSmallCard);
    }
    // Example: if title_small is missing, the six earlier lookups succeed, id stays at
    // R.id.title_small, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
