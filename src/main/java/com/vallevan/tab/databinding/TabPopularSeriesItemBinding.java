/*
 * Binds the tab_popular_series_item layout, a FrameLayout root with a TextView and a plain View
 * found by id. inflate produces a detached root and attaches it to the parent only when asked.
 * bind checks the two ids in order and builds the holder only when both exist.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutIds;

public final class TabPopularSeriesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPopularSeries;

  @NonNull
  public final View viewPopularSeriesIndicator;

  private TabPopularSeriesItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPopularSeries, @NonNull View viewPopularSeriesIndicator) {
    this.rootView = rootView;
    this.tvPopularSeries = tvPopularSeries;
    this.viewPopularSeriesIndicator = viewPopularSeriesIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPopularSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPopularSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(LayoutIds.tab_popular_series_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPopularSeriesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tvPopularSeries;
      // Lookups stop at the first null, so if both views are missing the error names
      // tvPopularSeries.
      TextView tvPopularSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularSeries == null) {
        break missingId;
      }

      id = ViewIds.viewPopularSeriesIndicator;
      View viewPopularSeriesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPopularSeriesIndicator == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A different root type fails with ClassCastException,
      // but only after both lookups have succeeded.
      return new TabPopularSeriesItemBinding((FrameLayout) rootView, tvPopularSeries,
          viewPopularSeriesIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
