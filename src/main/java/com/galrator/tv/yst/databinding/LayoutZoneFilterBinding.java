/*
 * Wraps the layout_zone_filter layout, whose root is a LinearLayout holding one TvRecyclerView.
 * inflate builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up filter_rv and throws a NullPointerException naming that id if it is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutZoneFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView filterRv;

  /**
   * The same LinearLayout as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout llFilter;

  private LayoutZoneFilterBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView filterRv,
      @NonNull LinearLayout llFilter) {
    this.rootView = rootView;
    this.filterRv = filterRv;
    this.llFilter = llFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoneFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the view is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout params without attaching;
    // attaching is done below only when asked.
    View root = inflater.inflate(R.layout.layout_zone_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneFilterBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.filter_rv;
      TvRecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      // No lookup is needed for the root, so filter_rv is the only id that can reach the
      // missing-id path.
      LinearLayout llFilter = (LinearLayout) rootView;

      return new LayoutZoneFilterBinding((LinearLayout) rootView, filterRv, llFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
