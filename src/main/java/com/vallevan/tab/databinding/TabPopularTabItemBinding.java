/*
 * Binds the tab_popular_tab_item layout, a ConstraintLayout root with a TextView and an indicator
 * View looked up by id. inflate yields a detached root and adds it to the parent only when asked.
 * bind finds both children in order before building the holder, and throws a NullPointerException
 * naming the first missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutIds;

public final class TabPopularTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPopularTab;

  @NonNull
  public final View viewPopularTabIndicator;

  private TabPopularTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPopularTab, @NonNull View viewPopularTabIndicator) {
    this.rootView = rootView;
    this.tvPopularTab = tvPopularTab;
    this.viewPopularTabIndicator = viewPopularTabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPopularTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPopularTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent is, so the parent only supplies layout params
    // while inflating.
    View root = inflater.inflate(LayoutIds.tab_popular_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPopularTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tvPopularTab;
      // The lookups run in a fixed order, so if both views are missing the message names
      // tvPopularTab.
      TextView tvPopularTab = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTab == null) {
        break missingId;
      }

      id = ViewIds.viewPopularTabIndicator;
      View viewPopularTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPopularTabIndicator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after both
      // children were found.
      return new TabPopularTabItemBinding((ConstraintLayout) rootView, tvPopularTab,
          viewPopularTabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
