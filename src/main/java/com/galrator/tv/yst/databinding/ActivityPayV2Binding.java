/*
 * Binds the views of the activity_pay_v2 layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind finds every required child by id in a fixed order and builds the binding only when all are
 * present. The first absent view stops the lookup and raises a NullPointerException naming its
 * resource, so a layout that drops or renames an id fails at bind time. The root FrameLayout also
 * serves as loadingViewContent.
 */
package com.galrator.tv.yst.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image.drawee.StaticImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityPayV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final StaticImageView bangumiImg;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final FrameLayout flPayPanel;

  @NonNull
  public final LinearLayout llLayoutPrice;

  @NonNull
  public final LinearLayout llLayoutUnlogin;

  @NonNull
  public final LinearLayout llLoginAccount;

  /**
   * Not looked up by id: bind assigns the root view itself, so changing this field's type or
   * target means changing that assignment in bind too.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final FrameLayout loginNow;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payTips;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Private, so instances come only from bind. The parameter order must match bind's constructor
   * call, since many parameters share a type and a swap would still compile.
   */
  private ActivityPayV2Binding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull StaticImageView bangumiImg, @NonNull SimpleDraweeView bigVipBadge,
      @NonNull FrameLayout flPayPanel, @NonNull LinearLayout llLayoutPrice,
      @NonNull LinearLayout llLayoutUnlogin, @NonNull LinearLayout llLoginAccount,
      @NonNull FrameLayout loadingViewContent, @NonNull FrameLayout loginNow, @NonNull TextView name,
      @NonNull TextView payTips, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TextView tips, @NonNull TextView title, @NonNull TextView tvOpenVip,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvVideoPrice, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bangumiImg = bangumiImg;
    this.bigVipBadge = bigVipBadge;
    this.flPayPanel = flPayPanel;
    this.llLayoutPrice = llLayoutPrice;
    this.llLayoutUnlogin = llLayoutUnlogin;
    this.llLoginAccount = llLoginAccount;
    this.loadingViewContent = loadingViewContent;
    this.loginNow = loginNow;
    this.name = name;
    this.payTips = payTips;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.tips = tips;
    this.title = title;
    this.tvOpenVip = tvOpenVip;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvVideoPrice = tvVideoPrice;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent is given only so the root gets
    // matching layout params, and the view is added by hand afterwards. parent must be non-null
    // when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayV2Binding bind(@NonNull View rootView) {
    // On a missing view the block is left and id holds that view's id.
    int id;
    // Each step sets id before its lookup. When a view is null, the break leaves id pointing at
    // that view for the error message below. Lookups run in field order, and the first missing one
    // is the one reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bangumi_img;
      StaticImageView bangumiImg = rootView.findViewById(id);
      if (bangumiImg == null) {
        break missingId;
      }

      id = R.id.big_vip_badge;
      SimpleDraweeView bigVipBadge = rootView.findViewById(id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = R.id.fl_pay_panel;
      FrameLayout flPayPanel = rootView.findViewById(id);
      if (flPayPanel == null) {
        break missingId;
      }

      id = R.id.ll_layout_price;
      LinearLayout llLayoutPrice = rootView.findViewById(id);
      if (llLayoutPrice == null) {
        break missingId;
      }

      id = R.id.ll_layout_unlogin;
      LinearLayout llLayoutUnlogin = rootView.findViewById(id);
      if (llLayoutUnlogin == null) {
        break missingId;
      }

      id = R.id.ll_login_account;
      LinearLayout llLoginAccount = rootView.findViewById(id);
      if (llLoginAccount == null) {
        break missingId;
      }

      // The root is cast here, before the remaining checks, so a root that is not a FrameLayout
      // throws ClassCastException at this point even if later views are missing.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.login_now;
      FrameLayout loginNow = rootView.findViewById(id);
      if (loginNow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay_tips;
      TextView payTips = rootView.findViewById(id);
      if (payTips == null) {
        break missingId;
      }

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = rootView.findViewById(id);
      if (qrcode == null) {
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

      id = R.id.tv_open_vip;
      TextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView tvVideoPrice = rootView.findViewById(id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Reached only when all 21 id lookups returned non-null views, which is what lets every
      // public field be marked @NonNull.
      return new ActivityPayV2Binding((FrameLayout) rootView, avatar, bangumiImg, bigVipBadge,
          flPayPanel, llLayoutPrice, llLayoutUnlogin, llLoginAccount, loadingViewContent, loginNow,
          name, payTips, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, tips, title, tvOpenVip,
          tvOriginPrice, tvPriceTitle, tvVideoPrice, tvVipPrice);
    }
    // getResourceName returns the full "package:type/entry" name. For example, if tips is absent
    // the block is left with id equal to R.id.tips, and the message ends in ":id/tips" after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
