/*
 * Binds the item_vip_price_new_version layout with the same eleven view fields, names and types as
 * ItemVipPriceBinding, so both bindings expose their views under the same names. inflate hands the
 * inflated root to bind. bind requires a LinearLayout root and every listed ID, and the
 * constructor runs only once all lookups succeed.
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

public final class ItemVipPriceNewVersionBinding implements ViewBinding {
  /**
   * Kept private and returned from getRoot typed as LinearLayout, the type the cast in bind
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currentPrice;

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

  /**
   * Declared as a plain View, so a view of any class under view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * Only bind calls this, and only with non-null views.
   */
  private ItemVipPriceNewVersionBinding(@NonNull LinearLayout rootView,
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
  public static ItemVipPriceNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPriceNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is attached separately below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_vip_price_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPriceNewVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried. For example, if only
    // view_bg is missing, the ten earlier lookups pass and the message names view_bg.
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

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemVipPriceNewVersionBinding((LinearLayout) rootView, container, currency,
          currentPrice, imageBg, ivArrow, originPrice, subTitleLeft, tips, title, tvFlag, viewBg);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
