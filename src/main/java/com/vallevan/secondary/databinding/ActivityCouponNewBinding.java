/*
 * Binds the new coupon layout: it keeps a ConstraintLayout root and eight children found by id,
 * three of them TvRecyclerViews. timeTableRoot is the root itself rather than a child. bind looks
 * the children up in a fixed order and throws a NullPointerException naming the first one that is
 * absent. inflate inflates without attaching and adds the root to the parent itself when asked,
 * then binds.
 */
package com.vallevan.secondary.databinding;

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

import app.core.IdRes5;
import app.core.LayoutRes6;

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
   * Refers to the same object as rootView; bind casts the root into it instead of searching.
   */
  @NonNull
  public final ConstraintLayout timeTableRoot;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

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
    // With no parent, the root stays unattached and the layout params from its XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, with attach set to false. addView below attaches the
    // root, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(LayoutRes6.activity_coupon_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponNewBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // The order is fragment_container, number_tip, rcv_container, rcv_order_status, rcv_status,
    // rcv_type, tv_number, tv_title. For example, if rcv_status is missing, the block exits with
    // id = rcv_status, and rcv_type and the later ids are never checked.
    missingId: {
      id = IdRes5.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = IdRes5.number_tip;
      LinearLayout numberTip = ViewBindings.findChildViewById(rootView, id);
      if (numberTip == null) {
        break missingId;
      }

      id = IdRes5.rcv_container;
      RelativeLayout rcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcvContainer == null) {
        break missingId;
      }

      id = IdRes5.rcv_order_status;
      TvRecyclerView rcvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrderStatus == null) {
        break missingId;
      }

      id = IdRes5.rcv_status;
      TvRecyclerView rcvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcvStatus == null) {
        break missingId;
      }

      id = IdRes5.rcv_type;
      TvRecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
      if (rcvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this happens
      // after the first six lookups have passed.
      ConstraintLayout timeTableRoot = (ConstraintLayout) rootView;

      id = IdRes5.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = IdRes5.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and timeTableRoot hold one view.
      return new ActivityCouponNewBinding((ConstraintLayout) rootView, fragmentContainer,
          numberTip, rcvContainer, rcvOrderStatus, rcvStatus, rcvType, timeTableRoot, tvNumber,
          tvTitle);
    }
    // Reached only through a break, with id naming the missing view; getResourceName throws
    // Resources.NotFoundException if that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
