/*
 * Wraps the activity_vip layout, rooted at a ConstraintLayout, in fifteen public view fields,
 * fourteen of them found by ID. Both inflate overloads inflate the layout without attaching it and
 * then call bind, which looks up each child in field order and stops at the first one it cannot
 * find. The root is held twice: once as the private rootView that getRoot returns, and once as the
 * public loadingViewContent field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final Button btnHelperCenter;

  @NonNull
  public final Button btnServiceAgreement;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SimpleDraweeView imageInfo;

  /**
   * This is the same object as rootView. bind sets it from the root by a cast, with no ID lookup.
   */
  @NonNull
  public final ConstraintLayout loadingViewContent;

  @NonNull
  public final Button loginNow;

  @NonNull
  public final TextView name;

  /**
   * Typed as androidx.legacy.widget.Space, not android.widget.Space. If the view with this ID has
   * another class, the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final Space spacePortrait;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final Button tvRedeemCode;

  @NonNull
  public final TextView tvUnlogin;

  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bgArea, @NonNull SimpleDraweeView bigVipBadge,
      @NonNull View bottomShadow, @NonNull Button btnHelperCenter,
      @NonNull Button btnServiceAgreement, @NonNull FrameLayout container,
      @NonNull SimpleDraweeView imageInfo, @NonNull ConstraintLayout loadingViewContent,
      @NonNull Button loginNow, @NonNull TextView name, @NonNull Space spacePortrait,
      @NonNull TextView tvDeadline, @NonNull Button tvRedeemCode, @NonNull TextView tvUnlogin) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgArea = bgArea;
    this.bigVipBadge = bigVipBadge;
    this.bottomShadow = bottomShadow;
    this.btnHelperCenter = btnHelperCenter;
    this.btnServiceAgreement = btnServiceAgreement;
    this.container = container;
    this.imageInfo = imageInfo;
    this.loadingViewContent = loadingViewContent;
    this.loginNow = loginNow;
    this.name = name;
    this.spacePortrait = spacePortrait;
    this.tvDeadline = tvDeadline;
    this.tvRedeemCode = tvRedeemCode;
    this.tvUnlogin = tvUnlogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, while attaching stays under
    // this method's control.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first required view that was not found.
    int id;
    // Each lookup sets id before it searches. For example, if avatar and bg_area are found but
    // big_vip_badge is not, the block exits with id equal to R.id.big_vip_badge and the eleven
    // lookups after it never run.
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
      SimpleDraweeView bigVipBadge = rootView.findViewById(id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = rootView.findViewById(id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.btn_helper_center;
      Button btnHelperCenter = rootView.findViewById(id);
      if (btnHelperCenter == null) {
        break missingId;
      }

      id = R.id.btn_service_agreement;
      Button btnServiceAgreement = rootView.findViewById(id);
      if (btnServiceAgreement == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_info;
      SimpleDraweeView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      // The root is cast, not searched by ID, so it can never be reported missing. A root that is
      // not a ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout loadingViewContent = (ConstraintLayout) rootView;

      id = R.id.login_now;
      Button loginNow = rootView.findViewById(id);
      if (loginNow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.space_portrait;
      Space spacePortrait = rootView.findViewById(id);
      if (spacePortrait == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = rootView.findViewById(id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_redeem_code;
      Button tvRedeemCode = rootView.findViewById(id);
      if (tvRedeemCode == null) {
        break missingId;
      }

      id = R.id.tv_unlogin;
      TextView tvUnlogin = rootView.findViewById(id);
      if (tvUnlogin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments are positional and several share a
      // type, such as the four Buttons, so swapping two of them would still compile but would wire
      // fields to the wrong views.
      return new ActivityVipBinding((ConstraintLayout) rootView, avatar, bgArea, bigVipBadge,
          bottomShadow, btnHelperCenter, btnServiceAgreement, container, imageInfo,
          loadingViewContent, loginNow, name, spacePortrait, tvDeadline, tvRedeemCode, tvUnlogin);
    }
    // The message names the missing view by its resource name, so a layout edit that drops or
    // renames any of these IDs fails at bind time rather than leaving a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
