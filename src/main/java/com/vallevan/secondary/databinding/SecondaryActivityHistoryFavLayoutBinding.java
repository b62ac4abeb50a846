/*
 * Binds the history and favourites layout, whose root is a LayeredConstraintLayout. inflate
 * produces the view tree, and bind resolves three required children by id, stopping with a
 * NullPointerException that names the first missing one. The root is exposed twice, through
 * getRoot and as llContent, so both refer to one view object.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import bl.LayoutIds;
import bl.ViewIds;

import com.galrator.tv.yst.ui.historyfav.view.widget.LayeredConstraintLayout;

public final class SecondaryActivityHistoryFavLayoutBinding implements ViewBinding {
  @NonNull
  private final LayeredConstraintLayout rootView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final LayeredConstraintLayout llContent;

  @NonNull
  public final RecyclerView rvLeftTab;

  @NonNull
  public final TextView tvFirstLevelTitle;

  @NonNull
  public final ViewPager2 vpRightPage;

  private SecondaryActivityHistoryFavLayoutBinding(@NonNull LayeredConstraintLayout rootView,
      @NonNull View fakeView, @NonNull LayeredConstraintLayout llContent,
      @NonNull RecyclerView rvLeftTab, @NonNull TextView tvFirstLevelTitle,
      @NonNull ViewPager2 vpRightPage) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.llContent = llContent;
    this.rvLeftTab = rvLeftTab;
    this.tvFirstLevelTitle = tvFirstLevelTitle;
    this.vpRightPage = vpRightPage;
  }

  @Override
  @NonNull
  public LayeredConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryActivityHistoryFavLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryActivityHistoryFavLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the root is added
    // manually, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.secondary_activity_history_fav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryActivityHistoryFavLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here leaves id at the failing lookup and falls through to the throw after the block.
    missingId: {
      id = ViewIds.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      // llContent is the root itself rather than a looked-up child, so it is set without recording
      // an id. A root of another type fails this cast with ClassCastException, not with the
      // missing-view error.
      LayeredConstraintLayout llContent = (LayeredConstraintLayout) rootView;

      id = ViewIds.rv_left_tab;
      RecyclerView rvLeftTab = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTab == null) {
        break missingId;
      }

      id = ViewIds.tv_first_level_title;
      TextView tvFirstLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLevelTitle == null) {
        break missingId;
      }

      id = ViewIds.vp_right_page;
      ViewPager2 vpRightPage = ViewBindings.findChildViewById(rootView, id);
      if (vpRightPage == null) {
        break missingId;
      }

      return new SecondaryActivityHistoryFavLayoutBinding((LayeredConstraintLayout) rootView,
          fakeView, llContent, rvLeftTab, tvFirstLevelTitle, vpRightPage);
    }
    // The id is turned into its resource name, so the exception message shows the layout's id name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
