/*
 * Wraps the activity_vip_half_screen layout, a FrameLayout root, in twenty-nine public view
 * fields: image, text, layout, ProgressBar and custom widget views. inflate creates the layout
 * without attaching it and passes it to bind, and bind may also be called on a root inflated
 * elsewhere. bind looks up twenty-eight children by ID in field order and returns a binding only
 * when all of them are present. Otherwise it throws, naming the first missing ID.
 * loadingViewContent is the root itself, taken by a cast rather than a lookup.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityVipHalfScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bgArea;

  /**
   * A plain ImageView here, while the activity_vip binding types the view with the same ID as
   * SimpleDraweeView. Each binding casts to its own layout's class, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final ImageView bigVipBadge;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final LinearLayout llLayoutUnlogin;

  @NonNull
  public final LinearLayout llLoginAccount;

  /**
   * Typed as RelativeLayout, and llQr below is a FrameLayout. bind assigns findViewById results to
   * these types, so changing a view's class in the layout means changing the field type too, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llPrice;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Holds the same FrameLayout as rootView, since bind sets both from its one rootView argument.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  /**
   * A TextView here, whereas the activity_vip binding types login_now as a Button. Code that
   * handles both screens can rely only on TextView, which Button extends.
   */
  @NonNull
  public final TextView loginNow;

  @NonNull
  public final TextView loginPrompt;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView ogvPayBg;

  @NonNull
  public final ConstraintLayout ogvPayInfo;

  @NonNull
  public final TextView ogvPayMainText;

  @NonNull
  public final TextView ogvPaySubText;

  @NonNull
  public final TextView originPrice;

  /**
   * DrawRelativeLayout is a project widget. The view with this ID must be of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView qrcodeTips;

  @NonNull
  public final TextView specialTip;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOpenVip;

  private ActivityVipHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull SimpleDraweeView bgArea,
      @NonNull ImageView bigVipBadge, @NonNull TextView currency, @NonNull TextView currentPrice,
      @NonNull LinearLayout llLayoutUnlogin, @NonNull LinearLayout llLoginAccount,
      @NonNull RelativeLayout llPrice, @NonNull FrameLayout llQr, @NonNull LinearLayout llTitle,
      @NonNull FrameLayout loadingViewContent, @NonNull TextView loginNow,
      @NonNull TextView loginPrompt, @NonNull TextView name, @NonNull ImageView ogvPayBg,
      @NonNull ConstraintLayout ogvPayInfo, @NonNull TextView ogvPayMainText,
      @NonNull TextView ogvPaySubText, @NonNull TextView originPrice,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode, @NonNull TextView qrcodeTips,
      @NonNull TextView specialTip, @NonNull TextView subTitleLeft, @NonNull TextView tips,
      @NonNull TextView title, @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgArea = bgArea;
    this.bigVipBadge = bigVipBadge;
    this.currency = currency;
    this.currentPrice = currentPrice;
    this.llLayoutUnlogin = llLayoutUnlogin;
    this.llLoginAccount = llLoginAccount;
    this.llPrice = llPrice;
    this.llQr = llQr;
    this.llTitle = llTitle;
    this.loadingViewContent = loadingViewContent;
    this.loginNow = loginNow;
    this.loginPrompt = loginPrompt;
    this.name = name;
    this.ogvPayBg = ogvPayBg;
    this.ogvPayInfo = ogvPayInfo;
    this.ogvPayMainText = ogvPayMainText;
    this.ogvPaySubText = ogvPaySubText;
    this.originPrice = originPrice;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.specialTip = specialTip;
    this.subTitleLeft = subTitleLeft;
    this.tips = tips;
    this.title = title;
    this.tvOpenVip = tvOpenVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so its layout params come from
    // the parent and attaching happens only when it is requested below.
    View root = inflater.inflate(R.layout.activity_vip_half_screen, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipHalfScreenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first required view that was not found.
    int id;
    // Since id is set before each search, a break leaves it at the failing view. For example, if
    // every view up to ll_title is present but login_now is absent, the root cast still runs and
    // the block exits with id equal to R.id.login_now.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_area;
      SimpleDraweeView bgArea = rootView.findViewById(id);
      if (bgArea == null) {
        break missingId;
      }

      id = R.id.big_vip_badge;
      ImageView bigVipBadge = rootView.findViewById(id);
      if (bigVipBadge == null) {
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

      id = R.id.ll_price;
      RelativeLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      FrameLayout llQr = rootView.findViewById(id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by ID, so id is left at R.id.ll_title here. That value
      // is harmless, because id is read only after a break, and the next lookup overwrites it
      // first.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.login_now;
      TextView loginNow = rootView.findViewById(id);
      if (loginNow == null) {
        break missingId;
      }

      id = R.id.login_prompt;
      TextView loginPrompt = rootView.findViewById(id);
      if (loginPrompt == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ogv_pay_bg;
      ImageView ogvPayBg = rootView.findViewById(id);
      if (ogvPayBg == null) {
        break missingId;
      }

      id = R.id.ogv_pay_info;
      ConstraintLayout ogvPayInfo = rootView.findViewById(id);
      if (ogvPayInfo == null) {
        break missingId;
      }

      id = R.id.ogv_pay_main_text;
      TextView ogvPayMainText = rootView.findViewById(id);
      if (ogvPayMainText == null) {
        break missingId;
      }

      id = R.id.ogv_pay_sub_text;
      TextView ogvPaySubText = rootView.findViewById(id);
      if (ogvPaySubText == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = rootView.findViewById(id);
      if (originPrice == null) {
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

      id = R.id.qrcode_tips;
      TextView qrcodeTips = rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.special_tip;
      TextView specialTip = rootView.findViewById(id);
      if (specialTip == null) {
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

      id = R.id.tv_open_vip;
      TextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The arguments are positional and
      // many share the TextView type, so reordering them would still compile but would bind fields
      // to the wrong views.
      return new ActivityVipHalfScreenBinding((FrameLayout) rootView, avatar, bgArea, bigVipBadge,
          currency, currentPrice, llLayoutUnlogin, llLoginAccount, llPrice, llQr, llTitle,
          loadingViewContent, loginNow, loginPrompt, name, ogvPayBg, ogvPayInfo, ogvPayMainText,
          ogvPaySubText, originPrice, qrErrorHolder, qrErrorRefresh, qrLoading, qrcode, qrcodeTips,
          specialTip, subTitleLeft, tips, title, tvOpenVip);
    }
    // The thrown NullPointerException carries the resource name of the first missing view, so
    // removing or renaming any of these IDs in the layout fails here at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
