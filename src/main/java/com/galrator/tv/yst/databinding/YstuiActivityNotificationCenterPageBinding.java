/*
 * Binds the notification center page, a LinearLayout root holding a ViewPager2 page container and
 * a TvRecyclerView tab list, to typed fields. The inflate overloads build the view tree and pass
 * its root to bind, which finds both children by id before building the binding. A missing child
 * raises a NullPointerException whose message gives that child's full resource name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class YstuiActivityNotificationCenterPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pageNoticeContainer;

  @NonNull
  public final TvRecyclerView rvNotificationTab;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private YstuiActivityNotificationCenterPageBinding(@NonNull LinearLayout rootView,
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
  public static YstuiActivityNotificationCenterPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiActivityNotificationCenterPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the page root and not the
    // parent.
    View root = inflater.inflate(R.layout.ystui_activity_notification_center_page, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiActivityNotificationCenterPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The container is looked up before the tab list, so it is the one named when both are
      // missing.
      id = R.id.pageNoticeContainer;
      ViewPager2 pageNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageNoticeContainer == null) {
        break missingId;
      }

      id = R.id.rvNotificationTab;
      TvRecyclerView rvNotificationTab = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationTab == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new YstuiActivityNotificationCenterPageBinding((LinearLayout) rootView,
          pageNoticeContainer, rvNotificationTab);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
