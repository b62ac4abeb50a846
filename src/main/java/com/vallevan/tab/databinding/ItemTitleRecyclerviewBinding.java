/*
 * Binds a list-item layout whose linear root holds a title container, two recycler views and a
 * view stub. Both inflate overloads inflate without attaching, optionally add the root to parent,
 * then call bind. Bind looks up each child by id in a fixed order and stops at the first one
 * missing, reporting its resource name. Callers get typed fields and never search the view tree
 * themselves.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ItemTitleRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final BaseRecyclerView rvTitleRankTab;

  @NonNull
  public final ViewStub vsTitle;

  private ItemTitleRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleContainer, @NonNull TvRecyclerView recyclerView,
      @NonNull BaseRecyclerView rvTitleRankTab, @NonNull ViewStub vsTitle) {
    this.rootView = rootView;
    this.llTitleContainer = llTitleContainer;
    this.recyclerView = recyclerView;
    this.rvTitleRankTab = rvTitleRankTab;
    this.vsTitle = vsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.item_title_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleRecyclerviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this block, skipping construction and falling through to
    // the error below with id still holding the missing view's id.
    missingId: {
      id = ViewIds.llTitleContainer;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rvTitleRankTab;
      BaseRecyclerView rvTitleRankTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleRankTab == null) {
        break missingId;
      }

      // A ViewStub removes itself from its parent when inflated, so this lookup only succeeds
      // while vs_title has not yet been inflated.
      id = ViewIds.vs_title;
      ViewStub vsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsTitle == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ItemTitleRecyclerviewBinding((LinearLayout) rootView, llTitleContainer,
          recyclerView, rvTitleRankTab, vsTitle);
    }
    // For example, if recycler_view is absent, id equals ViewIds.recycler_view and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
