/*
 * Binds the same four child views and root alias as PaySmallCardItemBinding, but for the layout
 * resource pay_small_card_item_tvod. inflate builds that tree and bind resolves the views in
 * order, throwing on the first one absent, so a returned binding has no null fields.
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

public final class PaySmallCardItemTvodBinding implements ViewBinding {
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
   * Alias of rootView, filled by casting the root instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout vipSmallCard;

  private PaySmallCardItemTvodBinding(@NonNull ConstraintLayout rootView,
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
  public static PaySmallCardItemTvodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySmallCardItemTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the root is added by addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds2.pay_small_card_item_tvod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySmallCardItemTvodBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a check breaks out of the labeled block, it
    // points at the missing view for the message after the block.
    int id;
    missingId: {
      id = ViewIds2.card_bg;
      // Searches below the root only. A match whose class differs from the declared type throws
      // ClassCastException here rather than returning null.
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

      ConstraintLayout vipSmallCard = (ConstraintLayout) rootView;

      return new PaySmallCardItemTvodBinding((ConstraintLayout) rootView, cardBg, currentPrice,
          subPrice, title, vipSmallCard);
    }
    // Builds the message from the resource name of id. For example, if the sub price lookup is the
    // first to fail, the message names ViewIds2.sub_price. NullPointerException is thrown here
    // even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
