/*
 * Wraps one inflated item layout and exposes 25 of its descendant views as typed, non-null final
 * fields next to the LinearLayout root. Callers either use an inflate overload, which inflates
 * item_vip_price_new_version2 without attaching it and hands the root to bind, or call bind
 * directly on a view they already hold. bind looks up every required id in a fixed order and
 * builds the instance through the private constructor only when all are found. On the first absent
 * id it stops and throws a NullPointerException naming that id.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.PriceDigitRollViewV2;
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView;
import com.galrator.tv.yst.widget.VipTextSwitcher;

/**
 * Every public field is final and set once in the constructor, so a held instance keeps pointing
 * at the same views it was bound to.
 */
public final class ItemVipPriceNewVersion2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility is applied to the views
   * it lists as referenced ids, so the whole set is shown or hidden together.
   */
  @NonNull
  public final Group benefitGroup;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currency;

  @NonNull
  public final PriceDigitRollViewV2 currentPrice;

  @NonNull
  public final VipTextSwitcher currentPriceDyn;

  @NonNull
  public final FrameLayout flBenefitsContainer;

  @NonNull
  public final BiliImageView imageBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final BiliImageView ivBenefitArrow;

  @NonNull
  public final View line;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final BiliImageView promotionBg;

  /**
   * Like benefitGroup, toggling this Group's visibility shows or hides all of its referenced views
   * as one unit.
   */
  @NonNull
  public final Group promotionGroup;

  @NonNull
  public final TextView promotionTime;

  @NonNull
  public final TextView promotionTip;

  @NonNull
  public final SmoothAutoScrollRecyclerView rvBenefits;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsNoCoupon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBenefitCount;

  @NonNull
  public final BoldTextView tvCornermark;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final View vBenefitCover;

  @NonNull
  public final View viewBg;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which passes
   * an argument here only after finding it non-null.
   */
  private ItemVipPriceNewVersion2Binding(@NonNull LinearLayout rootView,
      @NonNull Group benefitGroup, @NonNull ConstraintLayout container, @NonNull TextView currency,
      @NonNull PriceDigitRollViewV2 currentPrice, @NonNull VipTextSwitcher currentPriceDyn,
      @NonNull FrameLayout flBenefitsContainer, @NonNull BiliImageView imageBg,
      @NonNull ImageView ivArrow, @NonNull BiliImageView ivBenefitArrow, @NonNull View line,
      @NonNull TextView originPrice, @NonNull BiliImageView promotionBg,
      @NonNull Group promotionGroup, @NonNull TextView promotionTime, @NonNull TextView promotionTip,
      @NonNull SmoothAutoScrollRecyclerView rvBenefits, @NonNull TextView subTitle,
      @NonNull TextView tips, @NonNull TextView tipsNoCoupon, @NonNull TextView title,
      @NonNull TextView tvBenefitCount, @NonNull BoldTextView tvCornermark,
      @NonNull TextView tvFlag, @NonNull View vBenefitCover, @NonNull View viewBg) {
    this.rootView = rootView;
    this.benefitGroup = benefitGroup;
    this.container = container;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.currentPriceDyn = currentPriceDyn;
    this.flBenefitsContainer = flBenefitsContainer;
    this.imageBg = imageBg;
    this.ivArrow = ivArrow;
    this.ivBenefitArrow = ivBenefitArrow;
    this.line = line;
    this.originPrice = originPrice;
    this.promotionBg = promotionBg;
    this.promotionGroup = promotionGroup;
    this.promotionTime = promotionTime;
    this.promotionTip = promotionTip;
    this.rvBenefits = rvBenefits;
    this.subTitle = subTitle;
    this.tips = tips;
    this.tipsNoCoupon = tipsNoCoupon;
    this.title = title;
    this.tvBenefitCount = tvBenefitCount;
    this.tvCornermark = tvCornermark;
    this.tvFlag = tvFlag;
    this.vBenefitCover = vBenefitCover;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build LayoutParams from, so the root's layout
   * attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static ItemVipPriceNewVersion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets LayoutParams suited to it; attachment
   * is always false in the inflate call because attaching there would return the parent instead of
   * the layout root, and bind needs the root. When attachToParent is true, parent must be non-null
   * since addView is called on it.
   */
  @NonNull
  public static ItemVipPriceNewVersion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.item_vip_price_new_version2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets every failed lookup jump to one error path while id still holds the
   * last value assigned. Example: if benefit_group, container and currency are found but
   * current_price is not, id equals ViewIds2.current_price at the break, and that id is reported
   * even when later ids are also absent.
   */
  @NonNull
  public static ItemVipPriceNewVersion2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = ViewIds2.benefit_group;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null if rootView is not a ViewGroup; a view with the right id but
      // another class fails the assignment with ClassCastException.
      Group benefitGroup = ViewBindings.findChildViewById(rootView, id);
      if (benefitGroup == null) {
        break missingId;
      }

      id = ViewIds2.container;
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

      id = ViewIds2.fl_benefits_container;
      FrameLayout flBenefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBenefitsContainer == null) {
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

      id = ViewIds2.iv_benefit_arrow;
      BiliImageView ivBenefitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitArrow == null) {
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

      id = ViewIds2.rv_benefits;
      SmoothAutoScrollRecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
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

      id = ViewIds2.tv_benefit_count;
      TextView tvBenefitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCount == null) {
        break missingId;
      }

      id = ViewIds2.tv_cornermark;
      BoldTextView tvCornermark = ViewBindings.findChildViewById(rootView, id);
      if (tvCornermark == null) {
        break missingId;
      }

      id = ViewIds2.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = ViewIds2.v_benefit_cover;
      View vBenefitCover = ViewBindings.findChildViewById(rootView, id);
      if (vBenefitCover == null) {
        break missingId;
      }

      id = ViewIds2.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast runs only after all 25 lookups succeed, so a root of another class passes every
      // check and then fails here with ClassCastException instead of the missing-id error.
      return new ItemVipPriceNewVersion2Binding((LinearLayout) rootView, benefitGroup, container,
          currency, currentPrice, currentPriceDyn, flBenefitsContainer, imageBg, ivArrow,
          ivBenefitArrow, line, originPrice, promotionBg, promotionGroup, promotionTime,
          promotionTip, rvBenefits, subTitle, tips, tipsNoCoupon, title, tvBenefitCount,
          tvCornermark, tvFlag, vBenefitCover, viewBg);
    }
    // Reached only by a break, so id is the first id in the sequence that was not found;
    // getResourceName turns that integer into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
