/*
 * Binds the booking tab item layout, a LinearLayout root with a tab-name TextView and a strip
 * view, and exposes both children as final fields. The inflate overloads inflate the layout and
 * pass its root to bind, which finds each child by ID and calls the private constructor. bind also
 * accepts a view inflated elsewhere. A missing child makes bind throw, so every instance holds all
 * its views.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class SecondaryBookingTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View viewRedStrip;

  private SecondaryBookingTabItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTabName, @NonNull View viewRedStrip) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.viewRedStrip = viewRedStrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryBookingTabItemLayoutBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID that was not found, which is the ID the error message
    // names.
    int id;
    missingId: {
      id = ViewIds.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = ViewIds.viewRedStrip;
      View viewRedStrip = ViewBindings.findChildViewById(rootView, id);
      if (viewRedStrip == null) {
        break missingId;
      }

      return new SecondaryBookingTabItemLayoutBinding((LinearLayout) rootView, tvTabName,
          viewRedStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryBookingTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryBookingTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.secondary_booking_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
