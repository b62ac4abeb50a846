/*
 * Binds the activity_vip_redeem layout, which holds account details (avatar, name), a coupon text
 * field with its button, a captcha area with image, loading bar, refresh action and text input,
 * and a loading image view. bind finds each of the eleven children by id under the root, which
 * must be a FrameLayout. It either returns a fully filled binding or throws, naming the id that
 * was not found. The inflate overloads create the view tree and always finish through bind, so a
 * layout missing any of these ids cannot yield a binding.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawEditText;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityVipRedeemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final DrawRelativeLayout captchaAction;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final ProgressBar captchaLoading;

  @NonNull
  public final LinearLayout captchaRefresh;

  @NonNull
  public final DrawEditText captchaText;

  @NonNull
  public final Button couponButton;

  @NonNull
  public final DrawEditText couponText;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LoadingImageView loadingView;

  @NonNull
  public final TextView name;

  /**
   * Private so that construction goes through bind; every parameter has been checked for null
   * there.
   */
  private ActivityVipRedeemBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull DrawRelativeLayout captchaAction, @NonNull ImageView captchaImage,
      @NonNull ProgressBar captchaLoading, @NonNull LinearLayout captchaRefresh,
      @NonNull DrawEditText captchaText, @NonNull Button couponButton,
      @NonNull DrawEditText couponText, @NonNull LinearLayout layoutAccount,
      @NonNull LoadingImageView loadingView, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.captchaAction = captchaAction;
    this.captchaImage = captchaImage;
    this.captchaLoading = captchaLoading;
    this.captchaRefresh = captchaRefresh;
    this.captchaText = captchaText;
    this.couponButton = couponButton;
    this.couponText = couponText;
    this.layoutAccount = layoutAccount;
    this.loadingView = loadingView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root has no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only if asked; passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vip_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRedeemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return; id keeps the last id
    // assigned, which is the one that was not found.
    missingId: {
      id = R.id.avatar;
      // The cast assumes the view under this id is a CircleImageView; another type throws
      // ClassCastException here instead of the missing-view exception.
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.captcha_action;
      DrawRelativeLayout captchaAction = (DrawRelativeLayout) rootView.findViewById(id);
      if (captchaAction == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      ImageView captchaImage = (ImageView) rootView.findViewById(id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.captcha_loading;
      ProgressBar captchaLoading = (ProgressBar) rootView.findViewById(id);
      if (captchaLoading == null) {
        break missingId;
      }

      id = R.id.captcha_refresh;
      LinearLayout captchaRefresh = (LinearLayout) rootView.findViewById(id);
      if (captchaRefresh == null) {
        break missingId;
      }

      id = R.id.captcha_text;
      DrawEditText captchaText = (DrawEditText) rootView.findViewById(id);
      if (captchaText == null) {
        break missingId;
      }

      id = R.id.coupon_button;
      Button couponButton = (Button) rootView.findViewById(id);
      if (couponButton == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      DrawEditText couponText = (DrawEditText) rootView.findViewById(id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.layout_account;
      LinearLayout layoutAccount = (LinearLayout) rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // loadingView is looked up like any other child and must exist; a LoadingImageView of the
      // wrong class under this id fails at the cast.
      LoadingImageView loadingView = (LoadingImageView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // All eleven children were found; the root is cast to FrameLayout here, so a root of any
      // other type throws ClassCastException even after every lookup succeeded.
      return new ActivityVipRedeemBinding((FrameLayout) rootView, avatar, captchaAction,
          captchaImage, captchaLoading, captchaRefresh, captchaText, couponButton, couponText,
          layoutAccount, loadingView, name);
    }
    // Builds the message from the resource name of the missing id; because lookups stop at the
    // first failure, later missing ids are not reported in the same exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
