/*
 * Gives typed access to the favourite-classroom layout's views. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind looks up four children by id in a fixed order
 * and wraps them with the root. The first absent child ends the lookups with a
 * NullPointerException carrying its resource name, so no binding is made with a null field.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import bl.LayoutIds;
import bl.ViewIds;

public final class SecondaryActivityFavClassroomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final RecyclerView rvLeftTab;

  @NonNull
  public final TextView tvFirstLevelTitle;

  @NonNull
  public final ViewPager2 vpRightPage;

  private SecondaryActivityFavClassroomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeView, @NonNull RecyclerView rvLeftTab,
      @NonNull TextView tvFirstLevelTitle, @NonNull ViewPager2 vpRightPage) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.rvLeftTab = rvLeftTab;
    this.tvFirstLevelTitle = tvFirstLevelTitle;
    this.vpRightPage = vpRightPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryActivityFavClassroomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryActivityFavClassroomLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView below only
    // when it is true, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.secondary_activity_fav_classroom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryActivityFavClassroomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this label. The code after the block runs only on that path
    // and reports the id set just before the failing lookup, so a missing rv_left_tab is named
    // rather than fake_view.
    missingId: {
      id = ViewIds.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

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

      return new SecondaryActivityFavClassroomLayoutBinding((ConstraintLayout) rootView, fakeView,
          rvLeftTab, tvFirstLevelTitle, vpRightPage);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
