/*
 * Binds fragment_search_child_result, whose whole layout is a single TvRecyclerView. rootView and
 * resultContainer are the same object, so bind only checks for null and casts, with no ID lookups
 * that could fail.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentSearchChildResultBinding implements ViewBinding {
  @NonNull
  private final TvRecyclerView rootView;

  @NonNull
  public final TvRecyclerView resultContainer;

  private FragmentSearchChildResultBinding(@NonNull TvRecyclerView rootView,
      @NonNull TvRecyclerView resultContainer) {
    this.rootView = rootView;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public TvRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchChildResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchChildResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation limits parent to supplying layout params; attaching here requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_child_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchChildResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException instead of the missing-view error used by
    // bindings with child lookups.
    TvRecyclerView resultContainer = (TvRecyclerView) rootView;

    return new FragmentSearchChildResultBinding((TvRecyclerView) rootView, resultContainer);
  }
}
