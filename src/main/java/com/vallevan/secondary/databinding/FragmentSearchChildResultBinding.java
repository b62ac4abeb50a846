/*
 * Inflates or wraps the fragment_search_child_result layout, whose root is itself the
 * TvRecyclerView exposed as resultContainer. Because the root is the only view bound, there are no
 * child lookups. bind just rejects null and casts the root.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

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
    // The view is attached by addView rather than by the inflater, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_search_child_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchChildResultBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with NullPointerException "rootView" before the
    // cast. @NonNull alone is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // resultContainer and rootView are one view. A root of another type throws ClassCastException
    // here.
    TvRecyclerView resultContainer = (TvRecyclerView) rootView;

    return new FragmentSearchChildResultBinding((TvRecyclerView) rootView, resultContainer);
  }
}
