/*
 * Binds the view_vip_normal_190 layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and passes
 * the results to the private constructor, which stores them in public final fields. Callers can
 * also skip inflate and call bind on a tree they inflated themselves. The lookup is
 * all-or-nothing: one absent id aborts with an exception naming it, so every returned binding has
 * all fields non-null.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.ViewIds;
import bl.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.ScrollRecyclerView;

public final class ViewVipNormal190Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the descendant that bind found under the matching ViewIds constant. The
   * declared type must match the view class in the layout, because the generic result of
   * findChildViewById is cast at the assignment in bind, and a mismatch throws ClassCastException
   * there.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final BoldTextView btnHelperCenter;

  @NonNull
  public final BoldTextView btnOrderInfo;

  @NonNull
  public final BoldTextView btnServiceAgreement;

  /**
   * A ConstraintLayout helper whose position follows the views it references. It is bound like any
   * other child even though it draws nothing.
   */
  @NonNull
  public final Barrier cashierFooterBottom;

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
   * Only bind calls this constructor, and only after every lookup succeeded, so no null reaches
   * these assignments.
   */
  private ViewVipNormal190Binding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull BoldTextView btnHelperCenter, @NonNull BoldTextView btnOrderInfo,
      @NonNull BoldTextView btnServiceAgreement, @NonNull Barrier cashierFooterBottom,
      @NonNull FrameLayout container, @NonNull BiliImageView ivVipRightAd,
      @NonNull Button loginNow, @NonNull TextView name, @NonNull ScrollRecyclerView rcvContent,
      @NonNull Space spacePortrait, @NonNull TextView tvDeadline,
      @NonNull BoldTextView tvRedeemCode, @NonNull TextView tvUnlogin,
      @NonNull TextView tvVipPayeeProvider, @NonNull TextView tvVipRecordNumber) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnHelperCenter = btnHelperCenter;
    this.btnOrderInfo = btnOrderInfo;
    this.btnServiceAgreement = btnServiceAgreement;
    this.cashierFooterBottom = cashierFooterBottom;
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

  @NonNull
  public static ViewVipNormal190Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipNormal190Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, but parent is still passed so the inflater can build layout params of
    // the parent's type. With attach true, LayoutInflater would return the parent instead of the
    // layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(LayoutIds.view_vip_normal_190, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipNormal190Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId leaves the block while id still holds the failed lookup's id. Only the
    // return at the end leaves normally, so reaching the code after the block always means a view
    // was missing.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      id = ViewIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_helper_center;
      BoldTextView btnHelperCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnHelperCenter == null) {
        break missingId;
      }

      // Example: if this view is the first one absent, the two earlier lookups have passed and id
      // equals ViewIds.btn_order_info. The exception then ends with the resource name for
      // btn_order_info, and the views after it are never checked.
      id = ViewIds.btn_order_info;
      BoldTextView btnOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderInfo == null) {
        break missingId;
      }

      id = ViewIds.btn_service_agreement;
      BoldTextView btnServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceAgreement == null) {
        break missingId;
      }

      id = ViewIds.cashier_footer_bottom;
      Barrier cashierFooterBottom = ViewBindings.findChildViewById(rootView, id);
      if (cashierFooterBottom == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_right_ad;
      BiliImageView ivVipRightAd = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightAd == null) {
        break missingId;
      }

      id = ViewIds.login_now;
      Button loginNow = ViewBindings.findChildViewById(rootView, id);
      if (loginNow == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.rcv_content;
      ScrollRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = ViewIds.space_portrait;
      Space spacePortrait = ViewBindings.findChildViewById(rootView, id);
      if (spacePortrait == null) {
        break missingId;
      }

      id = ViewIds.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = ViewIds.tv_redeem_code;
      BoldTextView tvRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCode == null) {
        break missingId;
      }

      id = ViewIds.tv_unlogin;
      TextView tvUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlogin == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_payee_provider;
      TextView tvVipPayeeProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayeeProvider == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_record_number;
      TextView tvVipRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordNumber == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ViewVipNormal190Binding((ConstraintLayout) rootView, avatar, btnHelperCenter,
          btnOrderInfo, btnServiceAgreement, cashierFooterBottom, container, ivVipRightAd,
          loginNow, name, rcvContent, spacePortrait, tvDeadline, tvRedeemCode, tvUnlogin,
          tvVipPayeeProvider, tvVipRecordNumber);
    }
    // getResourceName returns the qualified "package:id/entry" form, which makes the message
    // readable. An id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
