/*
 * Binds a layout whose FrameLayout root wraps a ScrollView and a LinearLayout; inflate creates the
 * root, and bind checks both children by id, reporting the first missing one by resource name.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class FragmentCouponFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, so frame and getRoot always return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout txLayout;

  private FragmentCouponFaqBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ScrollView scrollView, @NonNull LinearLayout txLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.scrollView = scrollView;
    this.txLayout = txLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_coupon_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast, not by id lookup, so it needs no null check; a root of another type throws
      // ClassCastException here, before either child is searched.
      FrameLayout frame = (FrameLayout) rootView;

      id = ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tx_layout;
      LinearLayout txLayout = ViewBindings.findChildViewById(rootView, id);
      if (txLayout == null) {
        break missingId;
      }

      return new FragmentCouponFaqBinding((FrameLayout) rootView, frame, scrollView, txLayout);
    }
    // Only reached through a break, with id naming the failed lookup, e.g. tx_layout when the
    // scroll view exists but the linear layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
