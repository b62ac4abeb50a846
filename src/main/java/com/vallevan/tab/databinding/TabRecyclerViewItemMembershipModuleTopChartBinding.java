/*
 * Binds the top chart module layout: a LinearLayout root with a title container, a RecyclerView, a
 * title TextView and a ViewStub. inflate inflates
 * LayoutIds.tab_recycler_view_item_membership_module_top_chart and passes the root to bind. bind
 * looks up the four views in order and throws for the first one it cannot find, so a built
 * instance has all four.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabRecyclerViewItemMembershipModuleTopChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleParent;

  @NonNull
  public final RecyclerView rvMembershipTopChart;

  @NonNull
  public final TextView tvTitle;

  /**
   * The stub is stored as found; this binding does not inflate it.
   */
  @NonNull
  public final ViewStub vsTitleTab;

  private TabRecyclerViewItemMembershipModuleTopChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleParent, @NonNull RecyclerView rvMembershipTopChart,
      @NonNull TextView tvTitle, @NonNull ViewStub vsTitleTab) {
    this.rootView = rootView;
    this.llTitleParent = llTitleParent;
    this.rvMembershipTopChart = rvMembershipTopChart;
    this.tvTitle = tvTitle;
    this.vsTitleTab = vsTitleTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemMembershipModuleTopChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemMembershipModuleTopChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaves the view unattached so that bind gets the item root; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_membership_module_top_chart, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemMembershipModuleTopChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before every lookup, so a break keeps the failing one. If ll_title_parent and
    // rv_membership_top_chart exist but tv_title does not, the message names tv_title and
    // vs_title_tab is never looked up.
    missingId: {
      id = IdRes6.ll_title_parent;
      LinearLayout llTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleParent == null) {
        break missingId;
      }

      id = IdRes6.rv_membership_top_chart;
      RecyclerView rvMembershipTopChart = ViewBindings.findChildViewById(rootView, id);
      if (rvMembershipTopChart == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes6.vs_title_tab;
      // The stub must still be in the hierarchy under rootView when bind runs; otherwise the
      // lookup returns null and bind throws.
      ViewStub vsTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (vsTitleTab == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new TabRecyclerViewItemMembershipModuleTopChartBinding((LinearLayout) rootView,
          llTitleParent, rvMembershipTopChart, tvTitle, vsTitleTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
