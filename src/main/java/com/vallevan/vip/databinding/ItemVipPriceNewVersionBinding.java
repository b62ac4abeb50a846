/*
 * Binds the item_vip_price_new_version layout: 18 descendant views become typed, non-null final
 * fields beside the LinearLayout root. Compared with ItemVipPriceNewVersion2Binding it inflates a
 * different layout and requires none of the benefit views. The inflate overloads inflate without
 * attaching and pass the root to bind. bind resolves every id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.PriceDigitRollViewV2;
import com.galrator.tv.yst.widget.VipTextSwitcher;

public final class ItemVipPriceNewVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currency;

  @NonNull
  public final PriceDigitRollViewV2 currentPrice;

  @NonNull
  public final VipTextSwitcher currentPriceDyn;

  @NonNull
  public final BiliImageView imageBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View line;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final BiliImageView promotionBg;

  /**
   * Changing this Group's visibility applies to every view it references, so the promotion views
   * are shown or hidden together.
   */
  @NonNull
  public final Group promotionGroup;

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
   * Only bind calls this, after every argument has been checked for null, so no field of a
   * returned instance is null.
   */
  private ItemVipPriceNewVersionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView currency,
      @NonNull PriceDigitRollViewV2 currentPrice, @NonNull VipTextSwitcher currentPriceDyn,
      @NonNull BiliImageView imageBg, @NonNull ImageView ivArrow, @NonNull View line,
      @NonNull TextView originPrice, @NonNull BiliImageView promotionBg,
      @NonNull Group promotionGroup, @NonNull TextView promotionTime, @NonNull TextView promotionTip,
      @NonNull TextView subTitle, @NonNull TextView tips, @NonNull TextView tipsNoCoupon,
      @NonNull TextView title, @NonNull TextView tvFlag, @NonNull View viewBg) {
    this.rootView = rootView;
    this.container = container;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.currentPriceDyn = currentPriceDyn;
    this.imageBg = imageBg;
    this.ivArrow = ivArrow;
    this.line = line;
    this.originPrice = originPrice;
    this.promotionBg = promotionBg;
    this.promotionGroup = promotionGroup;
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

  /**
   * A null parent leaves the root without LayoutParams derived from a parent until the caller adds
   * it to one.
   */
  @NonNull
  public static ItemVipPriceNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never done inside the inflate call, since that would return parent rather than
   * the layout root that bind expects; addView does it afterward, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ItemVipPriceNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.item_vip_price_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so at any break id names the view that failed; later
   * ids are not checked once one fails. Example: if only tips is absent, the fourteen lookups
   * before it succeed and the exception names ViewIds2.tips.
   */
  @NonNull
  public static ItemVipPriceNewVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = ViewIds2.container;
      // The search covers rootView's children and their subtrees but not rootView itself, and
      // gives null for a root that is not a ViewGroup, so every required view must sit below the
      // root.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds2.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = ViewIds2.current_price;
      PriceDigitRollViewV2 currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = ViewIds2.current_price_dyn;
      VipTextSwitcher currentPriceDyn = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceDyn == null) {
        break missingId;
      }

      id = ViewIds2.image_bg;
      BiliImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = ViewIds2.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds2.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds2.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = ViewIds2.promotion_bg;
      BiliImageView promotionBg = ViewBindings.findChildViewById(rootView, id);
      if (promotionBg == null) {
        break missingId;
      }

      id = ViewIds2.promotion_group;
      Group promotionGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionGroup == null) {
        break missingId;
      }

      id = ViewIds2.promotion_time;
      TextView promotionTime = ViewBindings.findChildViewById(rootView, id);
      if (promotionTime == null) {
        break missingId;
      }

      id = ViewIds2.promotion_tip;
      TextView promotionTip = ViewBindings.findChildViewById(rootView, id);
      if (promotionTip == null) {
        break missingId;
      }

      id = ViewIds2.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ViewIds2.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = ViewIds2.tipsNoCoupon;
      TextView tipsNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tipsNoCoupon == null) {
        break missingId;
      }

      id = ViewIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = ViewIds2.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root class surfaces as ClassCastException
      // only after all 18 views were found.
      return new ItemVipPriceNewVersionBinding((LinearLayout) rootView, container, currency,
          currentPrice, currentPriceDyn, imageBg, ivArrow, line, originPrice, promotionBg,
          promotionGroup, promotionTime, promotionTip, subTitle, tips, tipsNoCoupon, title, tvFlag,
          viewBg);
    }
    // Only reachable through a break; getResourceName converts the failing integer id into its
    // readable resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
