/*
 * Binds the tab_popular_tabs_section_item layout, a FrameLayout root holding one BaseRecyclerView
 * looked up by id. inflate creates the root detached and adds it to the parent only on request.
 * bind returns the holder or throws a NullPointerException naming the missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;

public final class TabPopularTabsSectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseRecyclerView rvPopularTabs;

  private TabPopularTabsSectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull BaseRecyclerView rvPopularTabs) {
    this.rootView = rootView;
    this.rvPopularTabs = rvPopularTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPopularTabsSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPopularTabsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches this with a null parent and false, so no addView is
    // attempted.
    View root = inflater.inflate(LayoutIds.tab_popular_tabs_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPopularTabsSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rvPopularTabs;
      // A view with this id of another type fails with ClassCastException at this assignment
      // instead of producing the missing-view message.
      BaseRecyclerView rvPopularTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularTabs == null) {
        break missingId;
      }

      // This is reached only when the lookup above found the view.
      return new TabPopularTabsSectionItemBinding((FrameLayout) rootView, rvPopularTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
