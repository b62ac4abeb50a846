/*
 * Binds the search-result tab layout, a LinearLayout root with a title TextView and a separate
 * title View beneath it. inflate creates the tree and calls bind, which resolves title_tv and then
 * title_view and stops at the first one absent. layoutSearch is not looked up: it is the root
 * itself, so getRoot and layoutSearch return the same LinearLayout.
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

public final class LayoutSearchResultTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so a change made through either reference affects one view.
   */
  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View titleView;

  private LayoutSearchResultTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSearch, @NonNull TextView titleTv, @NonNull View titleView) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_search_result_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultTablayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Casting the root before any lookup means a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout layoutSearch = (LinearLayout) rootView;

      id = ViewIds.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // id is overwritten before each lookup so the error names the right view: if title_tv is
      // found but title_view is not, id holds title_view when the block exits.
      id = ViewIds.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutSearchResultTablayoutBinding((LinearLayout) rootView, layoutSearch, titleTv,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
