/*
 * Binds a layout whose root is a bare Space with no bound child views, so binding needs no lookups
 * and the binding holds only the root, which getRoot returns.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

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
  public static RecyclerViewItemSearchResultTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call; the manual addView below handles attaching and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchResultTitleBinding bind(@NonNull View rootView) {
    // Casting null to Space would succeed without error, so this check is the only thing that
    // rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Space throws ClassCastException here.
    return new RecyclerViewItemSearchResultTitleBinding((Space) rootView);
  }
}
