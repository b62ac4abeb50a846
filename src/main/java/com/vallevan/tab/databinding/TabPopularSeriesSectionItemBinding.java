/*
 * Binds the tab_popular_series_section_item layout, a FrameLayout root that contains one
 * BaseRecyclerView looked up by id. Instances come only from bind, called directly or through
 * inflate, so rvPopularSeries is non-null in any instance.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;

public final class TabPopularSeriesSectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseRecyclerView rvPopularSeries;

  private TabPopularSeriesSectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull BaseRecyclerView rvPopularSeries) {
    this.rootView = rootView;
    this.rvPopularSeries = rvPopularSeries;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPopularSeriesSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPopularSeriesSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the layout root itself. Attaching,
    // if requested, is a separate addView call on the parent.
    View root = inflater.inflate(LayoutIds.tab_popular_series_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPopularSeriesSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rvPopularSeries;
      // A null result means no view below the root has this id. The break skips construction and
      // leads to the exception.
      BaseRecyclerView rvPopularSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularSeries == null) {
        break missingId;
      }

      return new TabPopularSeriesSectionItemBinding((FrameLayout) rootView, rvPopularSeries);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
