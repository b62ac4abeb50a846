/*
 * Binds the item_vip_price layout and holds its container, price texts, background image, arrow,
 * flag and tip views in final public fields. Callers get an instance from inflate, which inflates
 * the layout and passes the root to bind, or by calling bind on a view already inflated from it.
 * bind checks eleven IDs in a fixed order and builds the binding only when all are present, so
 * every field is non-null afterwards. The root must be a LinearLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class ItemVipPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currentPrice;

  /**
   * Typed as SimpleDraweeView, so the view under image_bg must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imageBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final View viewBg;

  /**
   * Private: instances come only from bind, which passes views already checked for null.
   */
  private ItemVipPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView currency,
      @NonNull TextView currentPrice, @NonNull SimpleDraweeView imageBg,
      @NonNull ImageView ivArrow, @NonNull TextView originPrice,
      @NonNull TextView subTitleLeft, @NonNull TextView tips, @NonNull TextView title,
      @NonNull TextView tvFlag, @NonNull View viewBg) {
    this.rootView = rootView;
    this.container = container;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.imageBg = imageBg;
    this.ivArrow = ivArrow;
    this.originPrice = originPrice;
    this.subTitleLeft = subTitleLeft;
    this.tips = tips;
    this.title = title;
    this.tvFlag = tvFlag;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and keeps no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params against it.
    // Attaching is left to the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order fixes which missing ID is reported. If current_price and tips are both
    // absent, the break happens at current_price, the third lookup, and the message names it.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.image_bg;
      SimpleDraweeView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = rootView.findViewById(id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.sub_title_left;
      TextView subTitleLeft = rootView.findViewById(id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all eleven lookups
      // have succeeded.
      return new ItemVipPriceBinding((LinearLayout) rootView, container, currency, currentPrice,
          imageBg, ivArrow, originPrice, subTitleLeft, tips, title, tvFlag, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
