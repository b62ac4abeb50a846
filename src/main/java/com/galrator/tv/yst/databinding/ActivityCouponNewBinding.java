/*
 * Binds the new coupon layout: a ConstraintLayout root holding a fragment container, a number tip,
 * two TvRecyclerView lists and two text views. inflate builds the view tree and hands it to bind.
 * bind resolves every required child by ID and fails fast, naming the first one that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

@SuppressWarnings("unused")
public final class ActivityCouponNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout numberTip;

  @NonNull
  public final TvRecyclerView rcvStatus;

  @NonNull
  public final TvRecyclerView rcvType;

  /**
   * Refers to the root itself rather than to a child, so it is never null once bind succeeds.
   */
  @NonNull
  public final ConstraintLayout timeTableRoot;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private ActivityCouponNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout numberTip,
      @NonNull TvRecyclerView rcvStatus, @NonNull TvRecyclerView rcvType,
      @NonNull ConstraintLayout timeTableRoot, @NonNull TextView tvNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.numberTip = numberTip;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root. The root is then
    // added by hand only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching the return means
    // all six lookups found a view.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.number_tip;
      LinearLayout numberTip = rootView.findViewById(id);
      if (numberTip == null) {
        break missingId;
      }

      id = R.id.rcv_status;
      TvRecyclerView rcvStatus = rootView.findViewById(id);
      if (rcvStatus == null) {
        break missingId;
      }

      id = R.id.rcv_type;
      TvRecyclerView rcvType = rootView.findViewById(id);
      if (rcvType == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so id still holds R.id.rcv_type here. A failed
      // cast surfaces as ClassCastException, not as the missing-view error.
      ConstraintLayout timeTableRoot = (ConstraintLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCouponNewBinding((ConstraintLayout) rootView, fragmentContainer, numberTip,
          rcvStatus, rcvType, timeTableRoot, tvNumber, tvTitle);
    }
    // getResourceName gives the full name, so a layout lacking rcv_status yields a message ending
    // in "<package>:id/rcv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
