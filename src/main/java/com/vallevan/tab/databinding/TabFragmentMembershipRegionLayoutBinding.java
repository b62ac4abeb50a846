/*
 * Binds a layout whose root is itself a RecyclerView, so one view is held in two fields. Callers
 * either inflate the layout, which passes the new root to bind, or hand an already inflated view
 * straight to bind.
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

public final class TabFragmentMembershipRegionLayoutBinding implements ViewBinding {
  @NonNull
   private final RecyclerView rootView;

  @NonNull
   public final RecyclerView recyclerView;

   private TabFragmentMembershipRegionLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
   @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentMembershipRegionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentMembershipRegionLayoutBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params suited to it. Attaching
    // is done separately by addView, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.tab_fragment_membership_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentMembershipRegionLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is cast as it is. A root of any other type fails
    // here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new TabFragmentMembershipRegionLayoutBinding((RecyclerView) rootView, recyclerView);
  }
}
