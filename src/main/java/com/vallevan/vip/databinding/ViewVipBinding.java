/*
 * Gives typed access to the thirteen child views of the view_vip layout, among them several
 * BoldTextView instances, a CircleImageView, a SimpleDraweeView, a ScrollRecyclerView and a Space.
 * The inflate overloads build the layout and pass it to bind. bind resolves the views in
 * declaration order and throws at the first one absent, constructing the binding only when all are
 * found. Unlike the card bindings, no public field aliases the root, so it is reached only through
 * getRoot.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.ScrollRecyclerView;

public final class ViewVipBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to ConstraintLayout, and only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final BoldTextView btnHelperCenter;

  @NonNull
  public final BoldTextView btnOrderInfo;

  @NonNull
  public final BoldTextView btnServiceAgreement;

  @NonNull
  public final FrameLayout container;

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

  /**
   * Private, so instances come only from bind, after all thirteen lookups have returned non-null.
   */
  private ViewVipBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull BoldTextView btnHelperCenter,
      @NonNull BoldTextView btnOrderInfo, @NonNull BoldTextView btnServiceAgreement,
      @NonNull FrameLayout container, @NonNull Button loginNow, @NonNull TextView name,
      @NonNull ScrollRecyclerView rcvContent, @NonNull Space spacePortrait,
      @NonNull TextView tvDeadline, @NonNull BoldTextView tvRedeemCode, @NonNull TextView tvUnlogin) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigVipBadge = bigVipBadge;
    this.btnHelperCenter = btnHelperCenter;
    this.btnOrderInfo = btnOrderInfo;
    this.btnServiceAgreement = btnServiceAgreement;
    this.container = container;
    this.loginNow = loginNow;
    this.name = name;
    this.rcvContent = rcvContent;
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
  public static ViewVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching. Attaching happens below through addView
    // when requested, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutIds2.view_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break out of the labeled block the error path
    // reports the view that was missing.
    int id;
    missingId: {
      id = ViewIds2.avatar;
      // Lookups search the children of rootView, not rootView itself. A view found under the ID
      // but of another class throws ClassCastException at the assignment.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.big_vip_badge;
      SimpleDraweeView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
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
      // Space here is the androidx legacy class, so the view found under this ID must be that
      // class and not the platform Space, or the assignment throws ClassCastException.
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

      // Every lookup has passed by this point, so each argument is non-null. The root cast still
      // throws if the root is not a ConstraintLayout.
      return new ViewVipBinding((ConstraintLayout) rootView, avatar, bigVipBadge, btnHelperCenter,
          btnOrderInfo, btnServiceAgreement, container, loginNow, name, rcvContent, spacePortrait,
          tvDeadline, tvRedeemCode, tvUnlogin);
    }
    // Example: if both tv_deadline and tv_unlogin are missing, only ViewIds2.tv_deadline is
    // reported, since the block is left at the first failure in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
