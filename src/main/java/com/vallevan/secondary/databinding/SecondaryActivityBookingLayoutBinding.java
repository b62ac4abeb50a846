/*
 * Gives typed access to the booking layout. inflate builds the view tree from its layout resource
 * and passes the root to bind. bind finds four required children by id and keeps them in final
 * fields. It stops at the first child it cannot find and throws, so any binding it returns has
 * every field non-null.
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

public final class SecondaryActivityBookingLayoutBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private SecondaryActivityBookingLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static SecondaryActivityBookingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryActivityBookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.secondary_activity_booking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryActivityBookingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and lands on the error path, with id still
    // holding the lookup that failed.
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

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new SecondaryActivityBookingLayoutBinding((ConstraintLayout) rootView, fakeView,
          rvLeftTab, tvFirstLevelTitle, vpRightPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
