/*
 * Binds an inflated layout_filter_zone_category view whose root is itself the TvRecyclerView, so
 * rootView and filterRv refer to the same object. bind does no id lookup, so its only failures are
 * a null root or a root of another type.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutFilterZoneCategoryBinding implements ViewBinding {
  @NonNull
  private final TvRecyclerView rootView;

  @NonNull
  public final TvRecyclerView filterRv;

  private LayoutFilterZoneCategoryBinding(@NonNull TvRecyclerView rootView,
      @NonNull TvRecyclerView filterRv) {
    this.rootView = rootView;
    this.filterRv = filterRv;
  }

  @Override
  @NonNull
  public TvRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterZoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterZoneCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes6.layout_filter_zone_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterZoneCategoryBinding bind(@NonNull View rootView) {
    // The annotation does not block a null at runtime, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is cast rather than searched, a root that is not a TvRecyclerView throws
    // ClassCastException.
    TvRecyclerView filterRv = (TvRecyclerView) rootView;

    return new LayoutFilterZoneCategoryBinding((TvRecyclerView) rootView, filterRv);
  }
}
