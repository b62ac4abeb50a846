/*
 * Binds a booking module item whose LinearLayout root wraps a RecyclerView. bind needs just one
 * lookup, since the other public layout field is the root view itself. It returns a binding once
 * the RecyclerView is found and throws otherwise.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabMyTabBookingModuleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBookingModule;

  @NonNull
  public final RecyclerView rvBookingModule;

  private TabMyTabBookingModuleItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBookingModule, @NonNull RecyclerView rvBookingModule) {
    this.rootView = rootView;
    this.llBookingModule = llBookingModule;
    this.rvBookingModule = rvBookingModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMyTabBookingModuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMyTabBookingModuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater derive layout params from it. The
    // caller must give a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_my_tab_booking_module_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMyTabBookingModuleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llBookingModule is the root itself, so it and getRoot() return the same object. This cast
      // runs before the lookup, so a root of the wrong type fails with ClassCastException before
      // any missing-id check.
      LinearLayout llBookingModule = (LinearLayout) rootView;

      id = IdRes6.rv_booking_module;
      RecyclerView rvBookingModule = ViewBindings.findChildViewById(rootView, id);
      if (rvBookingModule == null) {
        break missingId;
      }

      return new TabMyTabBookingModuleItemLayoutBinding((LinearLayout) rootView, llBookingModule,
          rvBookingModule);
    }
    // The only id assigned in the block is rv_booking_module, so this message always names the
    // RecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
