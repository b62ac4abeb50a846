/*
 * Binds the charge plan item layout to typed view references. The inflate methods build the tree
 * from LayoutIds.item_charge_plan and pass its root to bind. bind fetches sixteen required
 * children by id and hands them, with the root cast to FrameLayout, to the private constructor.
 * bind is that constructor's only caller and throws rather than returning when any child is
 * absent, so every instance holds non-null references to all seventeen views. The binding keeps no
 * other state, and callers read the public final fields directly.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.ViewIds;
import bl.LayoutIds;

public final class ItemChargePlanBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot rather than as a public field. bind casts
   * it to FrameLayout, so a layout whose root is another view type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clQrBg;

  @NonNull
  public final TextView planBenefitRow;

  @NonNull
  public final TextView planBenefitSummary;

  @NonNull
  public final TextView planDiscountTag;

  @NonNull
  public final View planDivider;

  @NonNull
  public final TextView planOriginPrice;

  @NonNull
  public final TextView planPrice;

  @NonNull
  public final TextView planPriceUnit;

  @NonNull
  public final TextView planQrChannel;

  @NonNull
  public final FrameLayout planQrFocusFrame;

  @NonNull
  public final ImageView planQrImage;

  @NonNull
  public final FrameLayout planQrMask;

  @NonNull
  public final TextView planRenewNotice;

  /**
   * Looked up by id under the root like the other children, so it is a different view from
   * rootView. In the scan-more binding, by contrast, scanMoreRoot and getRoot are the same object.
   */
  @NonNull
  public final ConstraintLayout planRoot;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView planViewDetail;

  private ItemChargePlanBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clQrBg, @NonNull TextView planBenefitRow,
      @NonNull TextView planBenefitSummary, @NonNull TextView planDiscountTag,
      @NonNull View planDivider, @NonNull TextView planOriginPrice, @NonNull TextView planPrice,
      @NonNull TextView planPriceUnit, @NonNull TextView planQrChannel,
      @NonNull FrameLayout planQrFocusFrame, @NonNull ImageView planQrImage,
      @NonNull FrameLayout planQrMask, @NonNull TextView planRenewNotice,
      @NonNull ConstraintLayout planRoot, @NonNull TextView planTitle,
      @NonNull TextView planViewDetail) {
    // Only stores the references; bind, the sole caller, has already done every null check.
    this.rootView = rootView;
    this.clQrBg = clQrBg;
    this.planBenefitRow = planBenefitRow;
    this.planBenefitSummary = planBenefitSummary;
    this.planDiscountTag = planDiscountTag;
    this.planDivider = planDivider;
    this.planOriginPrice = planOriginPrice;
    this.planPrice = planPrice;
    this.planPriceUnit = planPriceUnit;
    this.planQrChannel = planQrChannel;
    this.planQrFocusFrame = planQrFocusFrame;
    this.planQrImage = planQrImage;
    this.planQrMask = planQrMask;
    this.planRenewNotice = planRenewNotice;
    this.planRoot = planRoot;
    this.planTitle = planTitle;
    this.planViewDetail = planViewDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the root are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater builds layout params suited to
    // parent without adding the view. Inflating with attach true would return parent instead of
    // the item root, and bind needs the item root.
    View root = inflater.inflate(LayoutIds.item_charge_plan, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      // The view is added before bind runs, so if bind then throws, the view stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargePlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this block with id still holding that child's id, and the
    // return inside runs only when all sixteen are found. For example, if plan_price is absent,
    // the nine lookups after it never run and the message names plan_price.
    missingId: {
      id = ViewIds.cl_qr_bg;
      ConstraintLayout clQrBg = ViewBindings.findChildViewById(rootView, id);
      if (clQrBg == null) {
        break missingId;
      }

      id = ViewIds.plan_benefit_row;
      TextView planBenefitRow = ViewBindings.findChildViewById(rootView, id);
      if (planBenefitRow == null) {
        break missingId;
      }

      id = ViewIds.plan_benefit_summary;
      TextView planBenefitSummary = ViewBindings.findChildViewById(rootView, id);
      if (planBenefitSummary == null) {
        break missingId;
      }

      id = ViewIds.plan_discount_tag;
      TextView planDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (planDiscountTag == null) {
        break missingId;
      }

      id = ViewIds.plan_divider;
      View planDivider = ViewBindings.findChildViewById(rootView, id);
      if (planDivider == null) {
        break missingId;
      }

      id = ViewIds.plan_origin_price;
      TextView planOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (planOriginPrice == null) {
        break missingId;
      }

      id = ViewIds.plan_price;
      TextView planPrice = ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }

      id = ViewIds.plan_price_unit;
      TextView planPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (planPriceUnit == null) {
        break missingId;
      }

      id = ViewIds.plan_qr_channel;
      TextView planQrChannel = ViewBindings.findChildViewById(rootView, id);
      if (planQrChannel == null) {
        break missingId;
      }

      id = ViewIds.plan_qr_focus_frame;
      FrameLayout planQrFocusFrame = ViewBindings.findChildViewById(rootView, id);
      if (planQrFocusFrame == null) {
        break missingId;
      }

      id = ViewIds.plan_qr_image;
      ImageView planQrImage = ViewBindings.findChildViewById(rootView, id);
      if (planQrImage == null) {
        break missingId;
      }

      id = ViewIds.plan_qr_mask;
      FrameLayout planQrMask = ViewBindings.findChildViewById(rootView, id);
      if (planQrMask == null) {
        break missingId;
      }

      id = ViewIds.plan_renew_notice;
      TextView planRenewNotice = ViewBindings.findChildViewById(rootView, id);
      if (planRenewNotice == null) {
        break missingId;
      }

      id = ViewIds.plan_root;
      ConstraintLayout planRoot = ViewBindings.findChildViewById(rootView, id);
      if (planRoot == null) {
        break missingId;
      }

      id = ViewIds.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = ViewIds.plan_view_detail;
      TextView planViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (planViewDetail == null) {
        break missingId;
      }

      return new ItemChargePlanBinding((FrameLayout) rootView, clQrBg, planBenefitRow,
          planBenefitSummary, planDiscountTag, planDivider, planOriginPrice, planPrice,
          planPriceUnit, planQrChannel, planQrFocusFrame, planQrImage, planQrMask, planRenewNotice,
          planRoot, planTitle, planViewDetail);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // "<package>:id/plan_price". If id is not a known resource, this call itself throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
