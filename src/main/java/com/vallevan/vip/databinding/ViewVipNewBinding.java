/*
 * Binds the children of the view_vip_new layout to typed final fields, so callers reach each one
 * without repeated lookups. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind looks up fifteen children by id in a fixed order.
 * It stops at the first one it cannot find and throws with that id's resource name, so a binding
 * exists only when every field is non-null. The layout root must be a ConstraintLayout, because
 * bind casts it to one before building the instance.
 */
package com.vallevan.vip.databinding;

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
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.ScrollRecyclerView;

/**
 * Holds references only; it sets no text, listeners or data, so whatever these views show is
 * applied by whoever owns the binding.
 */
public final class ViewVipNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final BoldTextView btnHelperCenter;

  @NonNull
  public final BoldTextView btnOrderInfo;

  @NonNull
  public final BoldTextView btnServiceAgreement;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BiliImageView ivVipRightAd;

  @NonNull
  public final Button loginNow;

  @NonNull
  public final TextView name;

  @NonNull
  public final ScrollRecyclerView rcvContent;

  /**
   * A Space takes up room in the layout without drawing anything, so this view matters for its
   * size or position, not for its content.
   */
  @NonNull
  public final Space spacePortrait;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final BoldTextView tvRedeemCode;

  @NonNull
  public final TextView tvUnlogin;

  @NonNull
  public final TextView tvVipPayeeProvider;

  @NonNull
  public final TextView tvVipRecordNumber;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a view.
   */
  private ViewVipNewBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull BoldTextView btnHelperCenter, @NonNull BoldTextView btnOrderInfo,
      @NonNull BoldTextView btnServiceAgreement, @NonNull FrameLayout container,
      @NonNull BiliImageView ivVipRightAd, @NonNull Button loginNow, @NonNull TextView name,
      @NonNull ScrollRecyclerView rcvContent, @NonNull Space spacePortrait,
      @NonNull TextView tvDeadline, @NonNull BoldTextView tvRedeemCode, @NonNull TextView tvUnlogin,
      @NonNull TextView tvVipPayeeProvider, @NonNull TextView tvVipRecordNumber) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnHelperCenter = btnHelperCenter;
    this.btnOrderInfo = btnOrderInfo;
    this.btnServiceAgreement = btnServiceAgreement;
    this.container = container;
    this.ivVipRightAd = ivVipRightAd;
    this.loginNow = loginNow;
    this.name = name;
    this.rcvContent = rcvContent;
    this.spacePortrait = spacePortrait;
    this.tvDeadline = tvDeadline;
    this.tvRedeemCode = tvRedeemCode;
    this.tvUnlogin = tvUnlogin;
    this.tvVipPayeeProvider = tvVipPayeeProvider;
    this.tvVipRecordNumber = tvVipRecordNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned unattached, and the layout parameters declared on it in
   * the XML are not applied; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is refused. This lets the inflater build layout params of
    // the parent's type for the root, and inflate then returns the layout root itself rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds2.view_vip_new, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it; reaching the
    // return inside means all fifteen views were found.
    missingId: {
      id = ViewIds2.avatar;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when no view with this id is there.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.btn_helper_center;
      BoldTextView btnHelperCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnHelperCenter == null) {
        break missingId;
      }

      id = ViewIds2.btn_order_info;
      BoldTextView btnOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderInfo == null) {
        break missingId;
      }

      id = ViewIds2.btn_service_agreement;
      BoldTextView btnServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceAgreement == null) {
        break missingId;
      }

      id = ViewIds2.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds2.iv_vip_right_ad;
      BiliImageView ivVipRightAd = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightAd == null) {
        break missingId;
      }

      id = ViewIds2.login_now;
      Button loginNow = ViewBindings.findChildViewById(rootView, id);
      if (loginNow == null) {
        break missingId;
      }

      id = ViewIds2.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds2.rcv_content;
      ScrollRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = ViewIds2.space_portrait;
      Space spacePortrait = ViewBindings.findChildViewById(rootView, id);
      if (spacePortrait == null) {
        break missingId;
      }

      id = ViewIds2.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = ViewIds2.tv_redeem_code;
      BoldTextView tvRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCode == null) {
        break missingId;
      }

      id = ViewIds2.tv_unlogin;
      TextView tvUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlogin == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_payee_provider;
      TextView tvVipPayeeProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayeeProvider == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_record_number;
      TextView tvVipRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; the
      // stored root is the same object that was passed in.
      return new ViewVipNewBinding((ConstraintLayout) rootView, avatar, btnHelperCenter,
          btnOrderInfo, btnServiceAgreement, container, ivVipRightAd, loginNow, name, rcvContent,
          spacePortrait, tvDeadline, tvRedeemCode, tvUnlogin, tvVipPayeeProvider, tvVipRecordNumber);
    }
    // id still holds the last id tried, which is the missing one. For example, if btn_order_info
    // and tv_deadline are both absent, the block is left at btn_order_info and only that name is
    // reported, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
