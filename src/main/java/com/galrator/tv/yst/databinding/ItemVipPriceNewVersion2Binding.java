/*
 * Binds the item_vip_price_new_version2 layout to sixteen typed view references under a
 * LinearLayout root. These include several TextViews, a VipTextSwitcher, two BiliImageViews and a
 * ConstraintLayout. Callers get an instance from inflate, which inflates the layout and forwards
 * the root to bind, or they call bind on a root they already hold. bind resolves every child id in
 * a fixed order and returns a holder only when all sixteen are present. The first absent view ends
 * the search and is reported in a NullPointerException, and the fields are final once set.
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

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.asset.VipTextSwitcher;

public final class ItemVipPriceNewVersion2Binding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root; it cannot be the root itself, since a LinearLayout is not a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currentPrice;

  /**
   * Looked up the same way as the plain TextViews. If the view with this id is not a
   * VipTextSwitcher, the assignment in bind fails with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final VipTextSwitcher currentPriceDyn;

  @NonNull
  public final BiliImageView imageBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final BiliImageView promotionBg;

  @NonNull
  public final TextView promotionTime;

  @NonNull
  public final TextView promotionTip;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsNoCoupon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final View viewBg;

  /**
   * Private, so the only way to obtain an instance is through bind, after every lookup has
   * succeeded.
   */
  private ItemVipPriceNewVersion2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView currency,
      @NonNull TextView currentPrice, @NonNull VipTextSwitcher currentPriceDyn,
      @NonNull BiliImageView imageBg, @NonNull ImageView ivArrow, @NonNull TextView originPrice,
      @NonNull BiliImageView promotionBg, @NonNull TextView promotionTime,
      @NonNull TextView promotionTip, @NonNull TextView subTitle, @NonNull TextView tips,
      @NonNull TextView tipsNoCoupon, @NonNull TextView title, @NonNull TextView tvFlag,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.container = container;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.currentPriceDyn = currentPriceDyn;
    this.imageBg = imageBg;
    this.ivArrow = ivArrow;
    this.originPrice = originPrice;
    this.promotionBg = promotionBg;
    this.promotionTime = promotionTime;
    this.promotionTip = promotionTip;
    this.subTitle = subTitle;
    this.tips = tips;
    this.tipsNoCoupon = tipsNoCoupon;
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
  public static ItemVipPriceNewVersion2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params written on the XML root are not applied and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPriceNewVersion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent serves only to build
    // layout params. The explicit addView below attaches the view, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_price_new_version2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPriceNewVersion2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so on a break it still names the view that failed. For
    // example, if tipsNoCoupon is absent, the twelve lookups before it succeed, id is left at
    // R.id.tipsNoCoupon, and title, tv_flag and view_bg are never searched.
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

      id = R.id.current_price_dyn;
      VipTextSwitcher currentPriceDyn = rootView.findViewById(id);
      if (currentPriceDyn == null) {
        break missingId;
      }

      id = R.id.image_bg;
      BiliImageView imageBg = rootView.findViewById(id);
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

      id = R.id.promotion_bg;
      BiliImageView promotionBg = rootView.findViewById(id);
      if (promotionBg == null) {
        break missingId;
      }

      id = R.id.promotion_time;
      TextView promotionTime = rootView.findViewById(id);
      if (promotionTime == null) {
        break missingId;
      }

      id = R.id.promotion_tip;
      TextView promotionTip = rootView.findViewById(id);
      if (promotionTip == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tipsNoCoupon;
      TextView tipsNoCoupon = rootView.findViewById(id);
      if (tipsNoCoupon == null) {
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

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException even
      // when all sixteen children were found.
      return new ItemVipPriceNewVersion2Binding((LinearLayout) rootView, container, currency,
          currentPrice, currentPriceDyn, imageBg, ivArrow, originPrice, promotionBg, promotionTime,
          promotionTip, subTitle, tips, tipsNoCoupon, title, tvFlag, viewBg);
    }
    // Reached only through a break. The resource name makes the message identify which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
