/*
 * Wraps a layout whose root is a BaseRecyclerView and that has no other bound views. inflate
 * inflates LayoutIds.tab_recycler_view_item_membership_tab_title and passes the root to bind,
 * which only checks for null and casts it.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;

public final class TabRecyclerViewItemMembershipTabTitleBinding implements ViewBinding {
  @NonNull
  private final BaseRecyclerView rootView;

  private TabRecyclerViewItemMembershipTabTitleBinding(@NonNull BaseRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BaseRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemMembershipTabTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemMembershipTabTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; the root is attached below only on request.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_membership_tab_title, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemMembershipTabTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a BaseRecyclerView fails with a ClassCastException.
    return new TabRecyclerViewItemMembershipTabTitleBinding((BaseRecyclerView) rootView);
  }
}
