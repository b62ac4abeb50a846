/*
 * Wraps recycler_view_item_search_suggest_empty, a layout made of one LinearLayout with no bound
 * children, so the binding only carries that root, returned by getRoot for the caller to place.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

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
  public static RecyclerViewItemSearchSuggestEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_search_suggest_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestEmptyBinding bind(@NonNull View rootView) {
    // This null check takes the place of the per-id lookups and reports the argument name rather
    // than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Only a LinearLayout root passes the cast; any other view type throws ClassCastException.
    return new RecyclerViewItemSearchSuggestEmptyBinding((LinearLayout) rootView);
  }
}
