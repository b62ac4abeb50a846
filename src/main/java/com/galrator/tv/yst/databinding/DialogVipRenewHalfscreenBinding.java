/*
 * Binds the dialog_vip_renew_halfscreen layout: a LinearLayout root plus 25 required descendants,
 * among them text views, layout containers, an image view, a button and two custom views. Callers
 * reach bind through either inflate overload or pass it an already-inflated view. bind resolves
 * every child by ID in one pass and either returns a fully populated binding or throws, naming the
 * first ID it could not find. All fields are final and set once by the private constructor, so a
 * binding never changes after bind returns.
 */
package com.galrator.tv.yst.databinding;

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

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.dialog.viprenew.VipRenewCardsView;

public final class DialogVipRenewHalfscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentProvider;

  @NonNull
  public final TextView contractConfirmConent;

  @NonNull
  public final TextView contractConfirmTitle;

  @NonNull
  public final TextView countdownTipTv;

  /**
   * The only Button among the bound views; bind assigns the lookup to a Button, so a layout that
   * gives icon_text another view class fails with ClassCastException during bind.
   */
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

  /**
   * Comes from the image library; like vipRenewCardsView it is created during inflation, so its
   * constructor has already run before bind sees it.
   */
  @NonNull
  public final BiliImageView vipLogoIv;

  /**
   * App-defined view inside this layout; bind only finds it and does not configure it.
   */
  @NonNull
  public final VipRenewCardsView vipRenewCardsView;

  @NonNull
  public final TextView yuanPerMonth;

  /**
   * Private, so bind is the only way to build an instance; arguments arrive in the same order as
   * the fields, root first.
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

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRenewHalfscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater creates no layout params for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRenewHalfscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, and the attaching is done by addView below,
    // so the returned view is the layout root that bind needs. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_vip_renew_halfscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRenewHalfscreenBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; when a lookup fails, the break leaves it pointing at that view
    // for the error message.
    int id;
    // Labelled block: success returns from inside it, and any missing view breaks out to the throw
    // below.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself. Lookups run in
      // field order and stop at the first miss, so if both payee and price were absent only payee
      // would be reported.
      id = R.id.contentProvider;
      TextView contentProvider = ViewBindings.findChildViewById(rootView, id);
      if (contentProvider == null) {
        break missingId;
      }

      id = R.id.contractConfirmConent;
      TextView contractConfirmConent = ViewBindings.findChildViewById(rootView, id);
      if (contractConfirmConent == null) {
        break missingId;
      }

      id = R.id.contractConfirmTitle;
      TextView contractConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (contractConfirmTitle == null) {
        break missingId;
      }

      id = R.id.countdownTipTv;
      TextView countdownTipTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTipTv == null) {
        break missingId;
      }

      // Resource IDs such as icon_text keep their XML spelling, while the field uses camel case.
      id = R.id.icon_text;
      Button iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutPanel;
      LinearLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.originPrice;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.payee;
      TextView payee = ViewBindings.findChildViewById(rootView, id);
      if (payee == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.qrLayout;
      ConstraintLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.qrTextTv;
      TextView qrTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrTextTv == null) {
        break missingId;
      }

      id = R.id.recordNumber;
      TextView recordNumber = ViewBindings.findChildViewById(rootView, id);
      if (recordNumber == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipLogoIv;
      BiliImageView vipLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (vipLogoIv == null) {
        break missingId;
      }

      id = R.id.vipRenewCardsView;
      VipRenewCardsView vipRenewCardsView = ViewBindings.findChildViewById(rootView, id);
      if (vipRenewCardsView == null) {
        break missingId;
      }

      id = R.id.yuanPerMonth;
      TextView yuanPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (yuanPerMonth == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast of rootView throws ClassCastException
      // if the root is not a LinearLayout.
      return new DialogVipRenewHalfscreenBinding((LinearLayout) rootView, contentProvider,
          contractConfirmConent, contractConfirmTitle, countdownTipTv, iconText, ivQr, layoutLeft,
          layoutPanel, layoutRight, line, okBtn, originPrice, panel, payee, price, productName,
          qrLayout, qrTextTv, recordNumber, remark, subtitle, title, vipLogoIv, vipRenewCardsView,
          yuanPerMonth);
    }
    // getResourceName gives the full package:type/entry name of the failing ID; it throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; it surfaces as a crash at inflate
    // or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
