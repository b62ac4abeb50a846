/*
 * Holds a typed reference to the single RecyclerView inside a category-management screen whose
 * root is a ConstraintLayout. inflate builds the layout detached, optionally attaches it to a
 * parent, and bind finds the list by id or throws with its resource name.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class YstuiFragmentSettingsHomeCategoryManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryManage;

  private YstuiFragmentSettingsHomeCategoryManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategoryManage) {
    this.rootView = rootView;
    this.rvCategoryManage = rvCategoryManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiFragmentSettingsHomeCategoryManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiFragmentSettingsHomeCategoryManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below does it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.ystui_fragment_settings_home_category_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentSettingsHomeCategoryManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rvCategoryManage;
      RecyclerView rvCategoryManage = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryManage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type raises
      // ClassCastException rather than the missing-view error.
      return new YstuiFragmentSettingsHomeCategoryManagementBinding((ConstraintLayout) rootView,
          rvCategoryManage);
    }
    // Reached only when rvCategoryManage was not found, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
