/*
 * Gives typed access to the views of one layout: an account area with avatar and name, a coupon
 * input and button, a captcha input with its image, loading bar and refresh control, and a loading
 * view. The inflate overloads inflate the layout and hand its root to bind. bind resolves 11 child
 * ids in order and builds the instance only when each one is found; otherwise it throws a
 * NullPointerException naming the first missing id. The root itself must be a FrameLayout.
 */
package com.vallevan.vip.databinding;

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
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawEditText;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityVipRedeemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. Unlike the child fields, it is not looked up by id;
   * it is the view given to bind.
   */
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
   * Private, so only bind creates instances, and only after confirming that every child is
   * non-null.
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

  /**
   * Same as the three-argument form with no parent and no attaching, so the root comes back
   * detached.
   */
  @NonNull
  public static ActivityVipRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root directly. It is added to parent only when attachToParent is
   * true, and that case requires a non-null parent.
   */
  @NonNull
  public static ActivityVipRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.activity_vip_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView. A failed lookup breaks out of the labeled block to the
   * code that builds the error, while the success path returns from inside the block.
   */
  @NonNull
  public static ActivityVipRedeemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = ViewIds2.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.captcha_action;
      DrawRelativeLayout captchaAction = ViewBindings.findChildViewById(rootView, id);
      if (captchaAction == null) {
        break missingId;
      }

      id = ViewIds2.captcha_image;
      ImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = ViewIds2.captcha_loading;
      ProgressBar captchaLoading = ViewBindings.findChildViewById(rootView, id);
      if (captchaLoading == null) {
        break missingId;
      }

      id = ViewIds2.captcha_refresh;
      LinearLayout captchaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (captchaRefresh == null) {
        break missingId;
      }

      id = ViewIds2.captcha_text;
      DrawEditText captchaText = ViewBindings.findChildViewById(rootView, id);
      if (captchaText == null) {
        break missingId;
      }

      id = ViewIds2.coupon_button;
      Button couponButton = ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      id = ViewIds2.coupon_text;
      DrawEditText couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = ViewIds2.layout_account;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = ViewIds2.loading_view;
      LoadingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds2.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all 11 lookups succeed. The cast still throws ClassCastException if the
      // layout root is not a FrameLayout, even when every child was found.
      return new ActivityVipRedeemBinding((FrameLayout) rootView, avatar, captchaAction,
          captchaImage, captchaLoading, captchaRefresh, captchaText, couponButton, couponText,
          layoutAccount, loadingView, name);
    }
    // Example: if the first four views are found but captcha_refresh is absent, id holds
    // ViewIds2.captcha_refresh. The message then ends with that id's full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
