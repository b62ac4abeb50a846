/*
 * Binds the dialog_vip_renew_halfscreen layout to typed view references. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated root to bind.
 * Both paths end in bind, which looks up 25 child views by ID in a fixed order and hands them,
 * with the root, to the private constructor. If any lookup fails, bind stops at that view and
 * throws instead of returning a partly filled object, so every field of a returned binding is set.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.activity.viprenew.VipRenewCardsView;

/**
 * Instances are built only by bind, since the constructor is private, and all fields are final, so
 * a binding keeps pointing at the same views for its lifetime.
 */
public final class DialogVipRenewHalfscreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts the root to that type,
   * and exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child found under its matching ID during bind; field and ID
   * names need not match, as with iconText, which is looked up under icon_text, and ivQr under
   * iv_qr.
   */
  @NonNull
  public final TextView contentProvider;

  @NonNull
  public final TextView contractConfirmConent;

  @NonNull
  public final TextView contractConfirmTitle;

  @NonNull
  public final TextView countdownTipTv;

  @NonNull
  public final Button iconText;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutPanel;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView payee;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ConstraintLayout qrLayout;

  @NonNull
  public final TextView qrTextTv;

  @NonNull
  public final TextView recordNumber;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final BiliImageView vipLogoIv;

  @NonNull
  public final VipRenewCardsView vipRenewCardsView;

  @NonNull
  public final TextView yuanPerMonth;

  /**
   * Only stores the references; the null checks and the root cast have already happened in bind,
   * so nothing is validated here.
   */
  private DialogVipRenewHalfscreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentProvider, @NonNull TextView contractConfirmConent,
      @NonNull TextView contractConfirmTitle, @NonNull TextView countdownTipTv,
      @NonNull Button iconText, @NonNull ImageView ivQr, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutPanel, @NonNull LinearLayout layoutRight, @NonNull TextView line,
      @NonNull TextView okBtn, @NonNull TextView originPrice, @NonNull LinearLayout panel,
      @NonNull TextView payee, @NonNull TextView price, @NonNull TextView productName,
      @NonNull ConstraintLayout qrLayout, @NonNull TextView qrTextTv,
      @NonNull TextView recordNumber, @NonNull TextView remark, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull BiliImageView vipLogoIv,
      @NonNull VipRenewCardsView vipRenewCardsView, @NonNull TextView yuanPerMonth) {
    this.rootView = rootView;
    this.contentProvider = contentProvider;
    this.contractConfirmConent = contractConfirmConent;
    this.contractConfirmTitle = contractConfirmTitle;
    this.countdownTipTv = countdownTipTv;
    this.iconText = iconText;
    this.ivQr = ivQr;
    this.layoutLeft = layoutLeft;
    this.layoutPanel = layoutPanel;
    this.layoutRight = layoutRight;
    this.line = line;
    this.okBtn = okBtn;
    this.originPrice = originPrice;
    this.panel = panel;
    this.payee = payee;
    this.price = price;
    this.productName = productName;
    this.qrLayout = qrLayout;
    this.qrTextTv = qrTextTv;
    this.recordNumber = recordNumber;
    this.remark = remark;
    this.subtitle = subtitle;
    this.title = title;
    this.vipLogoIv = vipLogoIv;
    this.vipRenewCardsView = vipRenewCardsView;
    this.yuanPerMonth = yuanPerMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRenewHalfscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRenewHalfscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters; attaching is done in the next step so that the returned view is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(LayoutIds2.dialog_vip_renew_halfscreen, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, for example a root inflated elsewhere;
   * the root itself must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static DialogVipRenewHalfscreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and can be turned into a name for the exception.
    int id;
    // Each failed lookup breaks out of this block and skips the return, and falling out of it is
    // the only route to the exception below.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view; if both
      // contentProvider and title were absent, only contentProvider would be reported.
      id = ViewIds2.contentProvider;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when the ID is not found there.
      TextView contentProvider = ViewBindings.findChildViewById(rootView, id);
      if (contentProvider == null) {
        break missingId;
      }

      id = ViewIds2.contractConfirmConent;
      TextView contractConfirmConent = ViewBindings.findChildViewById(rootView, id);
      if (contractConfirmConent == null) {
        break missingId;
      }

      id = ViewIds2.contractConfirmTitle;
      TextView contractConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (contractConfirmTitle == null) {
        break missingId;
      }

      id = ViewIds2.countdownTipTv;
      TextView countdownTipTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTipTv == null) {
        break missingId;
      }

      id = ViewIds2.icon_text;
      Button iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = ViewIds2.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = ViewIds2.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = ViewIds2.layoutPanel;
      LinearLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = ViewIds2.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = ViewIds2.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds2.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = ViewIds2.originPrice;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = ViewIds2.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds2.payee;
      TextView payee = ViewBindings.findChildViewById(rootView, id);
      if (payee == null) {
        break missingId;
      }

      id = ViewIds2.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ViewIds2.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = ViewIds2.qrLayout;
      ConstraintLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = ViewIds2.qrTextTv;
      TextView qrTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrTextTv == null) {
        break missingId;
      }

      id = ViewIds2.recordNumber;
      TextView recordNumber = ViewBindings.findChildViewById(rootView, id);
      if (recordNumber == null) {
        break missingId;
      }

      id = ViewIds2.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = ViewIds2.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.vipLogoIv;
      BiliImageView vipLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (vipLogoIv == null) {
        break missingId;
      }

      id = ViewIds2.vipRenewCardsView;
      VipRenewCardsView vipRenewCardsView = ViewBindings.findChildViewById(rootView, id);
      if (vipRenewCardsView == null) {
        break missingId;
      }

      id = ViewIds2.yuanPerMonth;
      TextView yuanPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (yuanPerMonth == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast of rootView comes last, so a root of
      // another type fails here even though every child was found.
      return new DialogVipRenewHalfscreenBinding((LinearLayout) rootView, contentProvider,
          contractConfirmConent, contractConfirmTitle, countdownTipTv, iconText, ivQr, layoutLeft,
          layoutPanel, layoutRight, line, okBtn, originPrice, panel, payee, price, productName,
          qrLayout, qrTextTv, recordNumber, remark, subtitle, title, vipLogoIv, vipRenewCardsView,
          yuanPerMonth);
    }
    // Turns the numeric ID kept in id into its resource name; a failure at the line lookup yields
    // a name ending in id/line, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
