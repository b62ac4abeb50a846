/*
 * Binds a LinearLayout-rooted layout with two TvRecyclerView children, rcvContent and rcvDate, to
 * typed fields. The inflate overloads create the layout and pass its root to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one missing.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes;
import bl.LayoutRes2;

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
    // attachToRoot is false so that inflate returns the new LinearLayout instead of parent. parent
    // only supplies layout params, and addView attaches when asked.
    View root = inflater.inflate(LayoutRes2.fragmentTimeTable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeTableBinding bind(@NonNull View rootView) {
    int id;
    // Both children have the same type, so the order matters only for reporting. If both are
    // absent, the message names rcvContent, because that lookup breaks out first.
    missingId: {
      id = IdRes.rcvContent;
      TvRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = IdRes.rcvDate;
      TvRecyclerView rcvDate = ViewBindings.findChildViewById(rootView, id);
      if (rcvDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      return new FragmentTimeTableBinding((LinearLayout) rootView, rcvContent, rcvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
