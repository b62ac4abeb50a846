/*
 * Gives typed access to the timetable layout: a LinearLayout root with two TvRecyclerViews, one
 * for dates and one for content. Callers inflate the layout with inflate, or pass a root to bind.
 * bind requires both views and fails with an exception naming the first one it cannot find.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentTimeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView rcvContent;

  @NonNull
  public final TvRecyclerView rcvDate;

  private FragmentTimeTableBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rcvContent, @NonNull TvRecyclerView rcvDate) {
    this.rootView = rootView;
    this.rcvContent = rcvContent;
    this.rcvDate = rcvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind gets the layout root. Attaching then
    // happens by hand, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rcv_content is looked up before rcv_date. If both are missing, only rcv_content is
      // reported.
      id = ViewIds.rcv_content;
      TvRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      // Reassigning id here means that a failure at this step reports rcv_date rather than the
      // earlier ID.
      id = ViewIds.rcv_date;
      TvRecyclerView rcvDate = ViewBindings.findChildViewById(rootView, id);
      if (rcvDate == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, even when both
      // lookups have succeeded.
      return new FragmentTimeTableBinding((LinearLayout) rootView, rcvContent, rcvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
