/*
 * Wraps a layout whose root view is itself a NewHorizontalModuleView, exposing it both as getRoot
 * and as playerDetailHorizontalView. Unlike the other bindings here, bind does no child lookups,
 * so it cannot fail with a missing-view error; it only casts the root. inflate creates the view
 * detached and optionally adds it to a parent before binding.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.video.unite.v2.NewHorizontalModuleView;

public final class LayoutModuleVerticalRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final NewHorizontalModuleView rootView;

  @NonNull
  public final NewHorizontalModuleView playerDetailHorizontalView;

  private LayoutModuleVerticalRecyclerViewBinding(@NonNull NewHorizontalModuleView rootView,
      @NonNull NewHorizontalModuleView playerDetailHorizontalView) {
    this.rootView = rootView;
    this.playerDetailHorizontalView = playerDetailHorizontalView;
  }

  @Override
  @NonNull
  public NewHorizontalModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleVerticalRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleVerticalRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_module_vertical_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleVerticalRecyclerViewBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because the casts below would pass null through and build a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referencing the same object; a root of any other type throws
    // ClassCastException here.
    NewHorizontalModuleView playerDetailHorizontalView = (NewHorizontalModuleView) rootView;

    return new LayoutModuleVerticalRecyclerViewBinding((NewHorizontalModuleView) rootView,
        playerDetailHorizontalView);
  }
}
