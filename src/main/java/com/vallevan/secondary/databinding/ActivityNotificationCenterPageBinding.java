/*
 * Binds the notification center page: a LinearLayout root with a ViewPager2 and a TvRecyclerView.
 * Inflation hands the root to bind, which must find both children by id before it builds the
 * instance; otherwise it throws, naming the missing id.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityNotificationCenterPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pageNoticeContainer;

  @NonNull
  public final TvRecyclerView rvNotificationTab;

  /**
   * Only bind constructs this, after both lookups succeed.
   */
  private ActivityNotificationCenterPageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 pageNoticeContainer, @NonNull TvRecyclerView rvNotificationTab) {
    this.rootView = rootView;
    this.pageNoticeContainer = pageNoticeContainer;
    this.rvNotificationTab = rvNotificationTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCenterPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCenterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get parent-based layout params without
    // being added twice.
    View root = inflater.inflate(LayoutRes6.activity_notification_center_page, parent, false);
    // parent must not be null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCenterPageBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // pageNoticeContainer is checked first, so when both children are absent the error names
      // this id.
      id = IdRes5.pageNoticeContainer;
      ViewPager2 pageNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageNoticeContainer == null) {
        break missingId;
      }

      id = IdRes5.rvNotificationTab;
      TvRecyclerView rvNotificationTab = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationTab == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivityNotificationCenterPageBinding((LinearLayout) rootView, pageNoticeContainer,
          rvNotificationTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
