/*
 * Wraps a layout whose root view is itself a RecyclerView, so no child lookups are made. bind
 * casts the given view and stores it twice, as both the root and rvMembershipSubModule, so the two
 * fields refer to the same object.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class TabRecyclerViewItemMembershipSubModuleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RecyclerView rvMembershipSubModule;

  private TabRecyclerViewItemMembershipSubModuleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMembershipSubModule) {
    this.rootView = rootView;
    this.rvMembershipSubModule = rvMembershipSubModule;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemMembershipSubModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemMembershipSubModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to the parent only when attachToParent is true,
    // in which case parent must be non-null.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_membership_sub_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemMembershipSubModuleBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail here with the message "rootView" rather than
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RecyclerView fails with a ClassCastException here, before any instance
    // is built.
    RecyclerView rvMembershipSubModule = (RecyclerView) rootView;

    return new TabRecyclerViewItemMembershipSubModuleBinding((RecyclerView) rootView,
        rvMembershipSubModule);
  }
}
