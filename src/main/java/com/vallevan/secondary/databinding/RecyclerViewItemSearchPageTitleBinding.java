/*
 * Wraps the search page title row. inflate builds the view tree from its layout, and bind resolves
 * the spacer, the bold title and the filter RecyclerView under the root, in that order, before
 * building the binding. Any missing view stops binding with an exception naming that view's
 * resource.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemSearchPageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space spaceBg;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final RecyclerView titleFilterRv;

  private RecyclerViewItemSearchPageTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Space spaceBg, @NonNull BoldTextView title, @NonNull RecyclerView titleFilterRv) {
    this.rootView = rootView;
    this.spaceBg = spaceBg;
    this.title = title;
    this.titleFilterRv = titleFilterRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchPageTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchPageTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so layout params still come from it. The attach below
    // happens only after full inflation and would throw on a null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_page_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchPageTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early with id set to the first lookup that came back null, and the
    // later lookups are then skipped. For example, if spaceBg resolves but title does not, id
    // becomes ViewIds.title and titleFilterRv is never searched.
    missingId: {
      Space spaceBg = ViewBindings.findChildViewById(rootView, ViewIds.space_bg);
      if (spaceBg == null) {
        id = ViewIds.space_bg;
        break missingId;
      }

      BoldTextView title = ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (title == null) {
        id = ViewIds.title;
        break missingId;
      }

      RecyclerView titleFilterRv = ViewBindings.findChildViewById(rootView, ViewIds.title_filter_rv);
      if (titleFilterRv == null) {
        id = ViewIds.title_filter_rv;
        break missingId;
      }

      return new RecyclerViewItemSearchPageTitleBinding((LinearLayout) rootView, spaceBg, title,
          titleFilterRv);
    }
    // This line is reached only through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
