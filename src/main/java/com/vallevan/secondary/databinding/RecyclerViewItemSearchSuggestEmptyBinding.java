/*
 * Binds the empty-state row of search suggestions, a LinearLayout with no bound child views, so
 * the binding only carries the root.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class RecyclerViewItemSearchSuggestEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecyclerViewItemSearchSuggestEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens afterwards and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_suggest_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding that wraps null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new RecyclerViewItemSearchSuggestEmptyBinding((LinearLayout) rootView);
  }
}
