/*
 * Binds the zone filter layout, a LinearLayout root holding a TvRecyclerView. bind finds the
 * recycler under the root and reuses the root as llFilter, so getRoot and llFilter return one
 * object. inflate only creates the tree and delegates to bind.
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

public final class LayoutZoneFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView filterRv;

  /**
   * Not a separate child: bind stores the root here, so this field refers to the same view as
   * rootView.
   */
  @NonNull
  public final LinearLayout llFilter;

  private LayoutZoneFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView filterRv, @NonNull LinearLayout llFilter) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the parent only supplies layout params; a null parent with
    // attachToParent true makes parent.addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_zone_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.filter_rv;
      TvRecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      // The cast comes after the recycler lookup, so a missing filter_rv is reported before a
      // wrong root type could throw ClassCastException.
      LinearLayout llFilter = (LinearLayout) rootView;

      return new LayoutZoneFilterBinding((LinearLayout) rootView, filterRv, llFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
