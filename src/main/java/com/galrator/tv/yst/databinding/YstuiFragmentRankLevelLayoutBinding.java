/*
 * Gives typed access to the ystui_fragment_rank_level_layout views: a ConstraintLayout root
 * holding a ViewPager2 and a BaseRecyclerView. Inflating delegates to bind, which finds both
 * children by id and fails with a NullPointerException naming the first id it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galrator.tv.yst.R;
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
    // Inflating against the parent without attaching gives the root parent-derived LayoutParams;
    // addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ystui_fragment_rank_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentRankLevelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pagerTabContent;
      ViewPager2 pagerTabContent = (ViewPager2) rootView.findViewById(id);
      if (pagerTabContent == null) {
        break missingId;
      }

      // Reached only if pagerTabContent was found; when both are absent the error names
      // pagerTabContent, as it is checked first.
      id = R.id.rvTabs;
      BaseRecyclerView rvTabs = (BaseRecyclerView) rootView.findViewById(id);
      if (rvTabs == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // both lookups have succeeded.
      return new YstuiFragmentRankLevelLayoutBinding((ConstraintLayout) rootView, pagerTabContent,
          rvTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
