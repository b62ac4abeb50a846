/*
 * Gives typed access to a ConstraintLayout screen holding a fragment container, a number tip,
 * three TvRecyclerView lists inside a RelativeLayout, and two text views. Construction goes
 * through bind, reached either from an inflate method or with a view inflated elsewhere. bind
 * resolves eight children by id and takes the root itself as timeTableRoot. It either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not resolve.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes;
import bl.LayoutRes2;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityCouponNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout numberTip;

  @NonNull
  public final RelativeLayout rcvContainer;

  @NonNull
  public final TvRecyclerView rcvOrderStatus;

  @NonNull
  public final TvRecyclerView rcvStatus;

  @NonNull
  public final TvRecyclerView rcvType;

  /**
   * Refers to the root ConstraintLayout, the same object that getRoot() returns, not a nested
   * layout.
   */
  @NonNull
  public final ConstraintLayout timeTableRoot;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so a binding is never built with a missing view.
   */
  private ActivityCouponNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout numberTip,
      @NonNull RelativeLayout rcvContainer, @NonNull TvRecyclerView rcvOrderStatus,
      @NonNull TvRecyclerView rcvStatus, @NonNull TvRecyclerView rcvType,
      @NonNull ConstraintLayout timeTableRoot, @NonNull TextView tvNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.numberTip = numberTip;
    this.rcvContainer = rcvContainer;
    this.rcvOrderStatus = rcvOrderStatus;
    this.rcvStatus = rcvStatus;
    this.rcvType = rcvType;
    this.timeTableRoot = timeTableRoot;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from XML are dropped, because the inflater
    // cannot create params for an unknown container type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the right layout params while
    // leaving the add to the explicit call below. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutRes2.activity_coupon_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three TvRecyclerView lookups are checked separately, so a layout missing only rcv_status
    // reports rcv_status even though rcv_order_status before it succeeded.
    missingId: {
      id = IdRes.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = IdRes.number_tip;
      LinearLayout numberTip = ViewBindings.findChildViewById(rootView, id);
      if (numberTip == null) {
        break missingId;
      }

      id = IdRes.rcv_container;
      RelativeLayout rcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcvContainer == null) {
        break missingId;
      }

      id = IdRes.rcv_order_status;
      TvRecyclerView rcvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrderStatus == null) {
        break missingId;
      }

      id = IdRes.rcv_status;
      TvRecyclerView rcvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcvStatus == null) {
        break missingId;
      }

      id = IdRes.rcv_type;
      TvRecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
      if (rcvType == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById never matches rootView
      // itself. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout timeTableRoot = (ConstraintLayout) rootView;

      id = IdRes.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // timeTableRoot and the first argument are the same view, cast twice from rootView.
      return new ActivityCouponNewBinding((ConstraintLayout) rootView, fragmentContainer,
          numberTip, rcvContainer, rcvOrderStatus, rcvStatus, rcvType, timeTableRoot, tvNumber,
          tvTitle);
    }
    // For example, if all three lists are found but tv_number is absent, id is IdRes.tv_number and
    // the message ends with its package:id/tv_number style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
