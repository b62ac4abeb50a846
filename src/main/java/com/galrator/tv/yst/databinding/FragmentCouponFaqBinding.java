/*
 * Binds fragment_coupon_faq, exposing the FrameLayout root (again as frame) plus a ScrollView and
 * a LinearLayout found by ID. Callers inflate or pass an existing view to bind. bind checks the
 * two children in order and, before any holder is built, throws if one is absent, naming the first
 * missing one.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class FragmentCouponFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so parent only shapes layout params; it must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupon_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponFaqBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Throws ClassCastException for a non-FrameLayout root before either lookup runs.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Checked after scroll_view, so if both are missing only scroll_view is reported.
      id = R.id.tx_layout;
      LinearLayout txLayout = rootView.findViewById(id);
      if (txLayout == null) {
        break missingId;
      }

      return new FragmentCouponFaqBinding((FrameLayout) rootView, frame, scrollView, txLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
