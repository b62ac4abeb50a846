/*
 * Binds the rank level fragment layout: a ConstraintLayout root with a ViewPager2 and a
 * BaseRecyclerView. inflate creates the tree and passes it to bind. bind requires pagerTabContent
 * and then rvTabs, and throws a NullPointerException with the first missing ID's name instead of
 * returning a partly filled binding.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;

public final class YstuiFragmentRankLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pagerTabContent;

  @NonNull
  public final BaseRecyclerView rvTabs;

  private YstuiFragmentRankLevelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pagerTabContent, @NonNull BaseRecyclerView rvTabs) {
    this.rootView = rootView;
    this.pagerTabContent = pagerTabContent;
    this.rvTabs = rvTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiFragmentRankLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiFragmentRankLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterward only on request. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.ystui_fragment_rank_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentRankLevelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.pagerTabContent;
      // The assignment casts the found view to ViewPager2, so a child with this ID of another
      // class throws ClassCastException rather than taking the missing-ID path.
      ViewPager2 pagerTabContent = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabContent == null) {
        break missingId;
      }

      id = IdRes6.rvTabs;
      BaseRecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      // Runs only when both children were found, and the ConstraintLayout cast throws if the root
      // is of another type.
      return new YstuiFragmentRankLevelLayoutBinding((ConstraintLayout) rootView, pagerTabContent,
          rvTabs);
    }
    // id here is whichever of the two IDs was being searched when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
