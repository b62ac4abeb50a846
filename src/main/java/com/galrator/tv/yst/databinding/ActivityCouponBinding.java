/*
 * Binds the views of the activity_coupon layout to typed fields, so an activity reaches them
 * without repeated lookups. inflate builds the layout and passes its root to bind. bind looks up
 * each required child by id and throws, naming the id, on the first one that is absent. The
 * resulting object keeps references to the root and to those children.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.component.LeftSideOptionComponent;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final LeftSideOptionComponent leftSideComponent;

  @NonNull
  public final FrameLayout llCouponList;

  @NonNull
  public final LinearLayout llNoCoupon;

  @NonNull
  public final LinearLayout numberTip;

  /**
   * This is the same object as rootView; bind casts it rather than finding it by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNumber;

  private ActivityCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContainer, @NonNull LeftSideOptionComponent leftSideComponent,
      @NonNull FrameLayout llCouponList, @NonNull LinearLayout llNoCoupon,
      @NonNull LinearLayout numberTip, @NonNull LinearLayout root, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.leftSideComponent = leftSideComponent;
    this.llCouponList = llCouponList;
    this.llNoCoupon = llNoCoupon;
    this.numberTip = numberTip;
    this.root = root;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent still lets it build the root's
    // layout params for that parent's type, and the view is added by hand below only when
    // requested.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps to the error below with that view's id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.left_side_component;
      LeftSideOptionComponent leftSideComponent = rootView.findViewById(id);
      if (leftSideComponent == null) {
        break missingId;
      }

      id = R.id.ll_coupon_list;
      FrameLayout llCouponList = rootView.findViewById(id);
      if (llCouponList == null) {
        break missingId;
      }

      id = R.id.ll_no_coupon;
      LinearLayout llNoCoupon = rootView.findViewById(id);
      if (llNoCoupon == null) {
        break missingId;
      }

      id = R.id.number_tip;
      LinearLayout numberTip = rootView.findViewById(id);
      if (numberTip == null) {
        break missingId;
      }

      // This cast, not a lookup, makes the root a LinearLayout. A root of another type throws
      // ClassCastException here, after the earlier lookups have passed.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field.
      return new ActivityCouponBinding((LinearLayout) rootView, fragmentContainer,
          leftSideComponent, llCouponList, llNoCoupon, numberTip, root, tvNumber);
    }
    // Each id is set just before its lookup, so id still holds the id of the view that was not
    // found. getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
