/*
 * Wraps a layout whose root is itself a RecyclerView, exposing it both as the root and as
 * rvActionSet. inflate builds it detached and attaches it only on request, and bind checks for
 * null and casts the root without any id lookup.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class YstuiSettingsCategoryActionAreaItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvActionSet;

  private YstuiSettingsCategoryActionAreaItemLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvActionSet) {
    this.rootView = rootView;
    this.rvActionSet = rvActionSet;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiSettingsCategoryActionAreaItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiSettingsCategoryActionAreaItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ystui_settings_category_action_area_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiSettingsCategoryActionAreaItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops an instance with null fields; it
    // fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvActionSet is the root view, not a child; a root of any other class fails here with
    // ClassCastException.
    RecyclerView rvActionSet = (RecyclerView) rootView;

    return new YstuiSettingsCategoryActionAreaItemLayoutBinding((RecyclerView) rootView,
        rvActionSet);
  }
}
