/*
 * Wraps recycler_view_item_search_result_title, whose whole layout is a single Space root, so the
 * binding exposes nothing beyond getRoot and does no child lookups.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemSearchResultTitleBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private RecyclerViewItemSearchResultTitleBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchResultTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_search_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchResultTitleBinding bind(@NonNull View rootView) {
    // With no children to look up, an explicit null check takes the place of the missing-id error
    // and reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null root of any class other than Space fails here with ClassCastException.
    return new RecyclerViewItemSearchResultTitleBinding((Space) rootView);
  }
}
