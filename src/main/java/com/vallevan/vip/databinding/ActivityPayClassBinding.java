/*
 * Binds the views of one inflated screen layout to typed final fields, so callers reach each child
 * without their own id lookups. A binding comes from one of the two inflate methods or from bind
 * on a root inflated elsewhere. Both inflate paths end in bind, which finds every child id in turn
 * and calls the private constructor only when all of them resolve. An instance holds nothing but
 * these references and the root LinearLayout that getRoot hands back.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

/**
 * Every public field is non-null once an instance exists: the constructor is private, and its only
 * caller, bind, throws before constructing if any lookup comes back empty.
 */
public final class ActivityPayClassBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is typed LinearLayout because bind casts the view it is given
   * to that type, and it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final ConstraintLayout clLeftPayGuide;

  @NonNull
  public final FrameLayout flPayPanel;

  /**
   * A ConstraintLayout Group draws nothing itself and applies its visibility to the views it
   * references, so changing it shows or hides those views together.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final QRCodeScanningAnimatorView qrCodeScanningView;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final TextView tvClassBottomTitle;

  @NonNull
  public final TextView tvClassCornermark;

  @NonNull
  public final TextView tvClassPrice;

  @NonNull
  public final BoldTextView tvClassPriceDesc;

  @NonNull
  public final BoldTextView tvClassPriceOld;

  @NonNull
  public final TextView tvClassTopTitle;

  @NonNull
  public final TextView tvCoverTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLeftGuideSubtitle;

  @NonNull
  public final TextView tvLeftGuideTitle;

  @NonNull
  public final TextView tvLoginNow;

  @NonNull
  public final TextView tvLoginPrompt;

  @NonNull
  public final BoldTextView tvOpenVip;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvQrPromptDesc;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvVipProvider;

  /**
   * Like the other fields declared as plain View, this one exposes only View methods, and bind
   * checks only that a view with the id exists, not its class.
   */
  @NonNull
  public final View viewClassCornermarkIcon;

  @NonNull
  public final TextView viewClassLabel;

  @NonNull
  public final View viewClassLabelIcon;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewQrBg;

  /**
   * Stores the references exactly as bind passes them, without checking them. The non-null promise
   * of the fields therefore rests on bind having tested each one first.
   */
  private ActivityPayClassBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull ConstraintLayout clLeftPayGuide,
      @NonNull FrameLayout flPayPanel, @NonNull Group groupAvatar, @NonNull BiliImageView ivCover,
      @NonNull ImageView ivQrcode, @NonNull QRCodeScanningAnimatorView qrCodeScanningView,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull TextView tvClassBottomTitle,
      @NonNull TextView tvClassCornermark, @NonNull TextView tvClassPrice,
      @NonNull BoldTextView tvClassPriceDesc, @NonNull BoldTextView tvClassPriceOld,
      @NonNull TextView tvClassTopTitle, @NonNull TextView tvCoverTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvDevice, @NonNull TextView tvLeftGuideSubtitle,
      @NonNull TextView tvLeftGuideTitle, @NonNull TextView tvLoginNow,
      @NonNull TextView tvLoginPrompt, @NonNull BoldTextView tvOpenVip, @NonNull TextView tvProvider,
      @NonNull TextView tvQrPromptDesc, @NonNull TextView tvValidity,
      @NonNull TextView tvVipProvider, @NonNull View viewClassCornermarkIcon,
      @NonNull TextView viewClassLabel, @NonNull View viewClassLabelIcon, @NonNull View viewLine,
      @NonNull View viewQrBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigVipBadge = bigVipBadge;
    this.clLeftPayGuide = clLeftPayGuide;
    this.flPayPanel = flPayPanel;
    this.groupAvatar = groupAvatar;
    this.ivCover = ivCover;
    this.ivQrcode = ivQrcode;
    this.qrCodeScanningView = qrCodeScanningView;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.tvClassBottomTitle = tvClassBottomTitle;
    this.tvClassCornermark = tvClassCornermark;
    this.tvClassPrice = tvClassPrice;
    this.tvClassPriceDesc = tvClassPriceDesc;
    this.tvClassPriceOld = tvClassPriceOld;
    this.tvClassTopTitle = tvClassTopTitle;
    this.tvCoverTitle = tvCoverTitle;
    this.tvDesc = tvDesc;
    this.tvDevice = tvDevice;
    this.tvLeftGuideSubtitle = tvLeftGuideSubtitle;
    this.tvLeftGuideTitle = tvLeftGuideTitle;
    this.tvLoginNow = tvLoginNow;
    this.tvLoginPrompt = tvLoginPrompt;
    this.tvOpenVip = tvOpenVip;
    this.tvProvider = tvProvider;
    this.tvQrPromptDesc = tvQrPromptDesc;
    this.tvValidity = tvValidity;
    this.tvVipProvider = tvVipProvider;
    this.viewClassCornermarkIcon = viewClassCornermarkIcon;
    this.viewClassLabel = viewClassLabel;
    this.viewClassLabelIcon = viewClassLabelIcon;
    this.viewLine = viewLine;
    this.viewQrBg = viewQrBg;
  }

  /**
   * Returns the same view that was passed to bind, which is the layout's own top view, not any
   * parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent the inflater cannot build layout
   * params for the root from its layout attributes, and the caller must add getRoot() to the view
   * tree itself.
   */
  @NonNull
  public static ActivityPayClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching on it would return the
    // parent instead of the layout's root, and bind needs the root. Passing parent still lets it
    // build fitting layout params for the root.
    View root = inflater.inflate(LayoutIds2.activity_pay_class, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a root supplied by a caller, so
    // both entry points fail the same way on a layout lacking an id.
    return bind(root);
  }

  /**
   * Runs all 34 lookups beneath rootView in a fixed order and stops at the first miss. For
   * example, if the avatar is found but big_vip_badge is not, the block is left after the second
   * lookup with id still set to big_vip_badge, and the exception names that entry.
   */
  @NonNull
  public static ActivityPayClassBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The block is left only by break on a missing view. The return at its end is the only exit on
    // success, so any code after the block runs only after a failed lookup, with id holding that
    // lookup's value.
    missingId: {
      id = ViewIds2.avatar;
      // findChildViewById returns its result cast to the local's type without a check. A child
      // with this id but of another class therefore throws ClassCastException at this assignment
      // instead of reaching the null test.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.big_vip_badge;
      SimpleDraweeView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = ViewIds2.cl_left_pay_guide;
      ConstraintLayout clLeftPayGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLeftPayGuide == null) {
        break missingId;
      }

      id = ViewIds2.fl_pay_panel;
      FrameLayout flPayPanel = ViewBindings.findChildViewById(rootView, id);
      if (flPayPanel == null) {
        break missingId;
      }

      id = ViewIds2.group_avatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = ViewIds2.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds2.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = ViewIds2.qr_code_scanning_view;
      // The scanning view is looked up like the plain widgets, and a missing one fails the whole
      // bind just the same.
      QRCodeScanningAnimatorView qrCodeScanningView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanningView == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = ViewIds2.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = ViewIds2.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = ViewIds2.tv_class_bottom_title;
      TextView tvClassBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassBottomTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_class_cornermark;
      TextView tvClassCornermark = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCornermark == null) {
        break missingId;
      }

      id = ViewIds2.tv_class_price;
      TextView tvClassPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClassPrice == null) {
        break missingId;
      }

      id = ViewIds2.tv_class_price_desc;
      BoldTextView tvClassPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClassPriceDesc == null) {
        break missingId;
      }

      id = ViewIds2.tv_class_price_old;
      BoldTextView tvClassPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvClassPriceOld == null) {
        break missingId;
      }

      id = ViewIds2.tv_class_top_title;
      TextView tvClassTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTopTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_cover_title;
      TextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds2.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_subtitle;
      TextView tvLeftGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_title;
      TextView tvLeftGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_login_now;
      TextView tvLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNow == null) {
        break missingId;
      }

      id = ViewIds2.tv_login_prompt;
      TextView tvLoginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrompt == null) {
        break missingId;
      }

      id = ViewIds2.tv_open_vip;
      BoldTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = ViewIds2.tv_provider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = ViewIds2.tv_qr_prompt_desc;
      TextView tvQrPromptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPromptDesc == null) {
        break missingId;
      }

      id = ViewIds2.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_provider;
      TextView tvVipProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProvider == null) {
        break missingId;
      }

      id = ViewIds2.view_class_cornermark_icon;
      // Declared as plain View, so a child of any class with this id passes, and only its presence
      // is tested.
      View viewClassCornermarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewClassCornermarkIcon == null) {
        break missingId;
      }

      id = ViewIds2.view_class_label;
      TextView viewClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewClassLabel == null) {
        break missingId;
      }

      id = ViewIds2.view_class_label_icon;
      View viewClassLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewClassLabelIcon == null) {
        break missingId;
      }

      id = ViewIds2.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds2.view_qr_bg;
      View viewQrBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrBg == null) {
        break missingId;
      }

      // The cast comes after all children are found, so a root that is not a LinearLayout fails
      // here with ClassCastException even when every id is present.
      return new ActivityPayClassBinding((LinearLayout) rootView, avatar, bigVipBadge,
          clLeftPayGuide, flPayPanel, groupAvatar, ivCover, ivQrcode, qrCodeScanningView,
          qrErrorHolder, qrErrorRefresh, qrLoading, tvClassBottomTitle, tvClassCornermark,
          tvClassPrice, tvClassPriceDesc, tvClassPriceOld, tvClassTopTitle, tvCoverTitle, tvDesc,
          tvDevice, tvLeftGuideSubtitle, tvLeftGuideTitle, tvLoginNow, tvLoginPrompt, tvOpenVip,
          tvProvider, tvQrPromptDesc, tvValidity, tvVipProvider, viewClassCornermarkIcon,
          viewClassLabel, viewClassLabelIcon, viewLine, viewQrBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, such as package:id/big_vip_badge, so the message says which view is
    // absent. Only the first missing id in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a layout lacking any one id fails here at bind time,
    // not later when code touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
