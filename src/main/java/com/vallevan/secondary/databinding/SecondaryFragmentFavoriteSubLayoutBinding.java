/*
 * Binds the favorite sub-page layout, a ConstraintLayout root holding a plain view, a FrameLayout,
 * a TextTabLayout and a ViewPager2, each exposed as a final field. bind resolves the four children
 * by ID in declaration order and throws a NullPointerException naming the first one missing. The
 * inflate overloads inflate the layout and call bind on its root.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.vallevan.lib.tab.texttab.TextTabLayout;

public final class SecondaryFragmentFavoriteSubLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout includeFilter;

  @NonNull
  public final TextTabLayout rvLeftTab;

  @NonNull
  public final ViewPager2 vpRightPage;

  private SecondaryFragmentFavoriteSubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeView, @NonNull FrameLayout includeFilter,
      @NonNull TextTabLayout rvLeftTab, @NonNull ViewPager2 vpRightPage) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.includeFilter = includeFilter;
    this.rvLeftTab = rvLeftTab;
    this.vpRightPage = vpRightPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryFragmentFavoriteSubLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block reports the ID whose lookup returned
    // null.
    int id;
    missingId: {
      id = ViewIds.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      // include_filter is resolved as a FrameLayout. Whatever view carries this ID must be a
      // FrameLayout, or the assignment fails with a ClassCastException.
      id = ViewIds.include_filter;
      FrameLayout includeFilter = ViewBindings.findChildViewById(rootView, id);
      if (includeFilter == null) {
        break missingId;
      }

      id = ViewIds.rv_left_tab;
      TextTabLayout rvLeftTab = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTab == null) {
        break missingId;
      }

      id = ViewIds.vp_right_page;
      ViewPager2 vpRightPage = ViewBindings.findChildViewById(rootView, id);
      if (vpRightPage == null) {
        break missingId;
      }

      // All four lookups have succeeded here. The root cast is the last check before the private
      // constructor stores the views.
      return new SecondaryFragmentFavoriteSubLayoutBinding((ConstraintLayout) rootView, fakeView,
          includeFilter, rvLeftTab, vpRightPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryFragmentFavoriteSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFragmentFavoriteSubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attachment is left to the
    // addView below.
    View root = inflater.inflate(LayoutIds.secondary_fragment_favorite_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
