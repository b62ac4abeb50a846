/*
 * Wraps the inflated tab_popular_activity layout in a holder of typed view references. Both
 * inflate methods end in bind, which casts the root, looks up three descendants by id in a fixed
 * order, and only then builds the holder. If any lookup returns null, no holder is built and a
 * NullPointerException names the first missing id. The constructor is private, so every instance
 * comes through bind and each public field is non-null once it exists.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.popular.PopularPageRecyclerView;

public final class TabPopularActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPopularContent;

  @NonNull
  public final LinearLayout llPopularEmpty;

  @NonNull
  public final ProgressBar pbPopularLoadMore;

  @NonNull
  public final PopularPageRecyclerView rvPopularPage;

  private TabPopularActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPopularContent, @NonNull LinearLayout llPopularEmpty,
      @NonNull ProgressBar pbPopularLoadMore, @NonNull PopularPageRecyclerView rvPopularPage) {
    this.rootView = rootView;
    this.flPopularContent = flPopularContent;
    this.llPopularEmpty = llPopularEmpty;
    this.pbPopularLoadMore = pbPopularLoadMore;
    this.rvPopularPage = rvPopularPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPopularActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPopularActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies the parent's layout params without adding the
    // view, and makes inflate return the layout's own root for bind. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.tab_popular_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPopularActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view message.
      FrameLayout flPopularContent = (FrameLayout) rootView;

      id = ViewIds.llPopularEmpty;
      LinearLayout llPopularEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llPopularEmpty == null) {
        break missingId;
      }

      id = ViewIds.pbPopularLoadMore;
      ProgressBar pbPopularLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbPopularLoadMore == null) {
        break missingId;
      }

      id = ViewIds.rvPopularPage;
      PopularPageRecyclerView rvPopularPage = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularPage == null) {
        break missingId;
      }

      return new TabPopularActivityBinding((FrameLayout) rootView, flPopularContent,
          llPopularEmpty, pbPopularLoadMore, rvPopularPage);
    }
    // After a break, id still holds the last id tried, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
