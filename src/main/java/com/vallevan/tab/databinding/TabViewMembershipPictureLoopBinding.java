/*
 * Binds the two required children of the tab_view_membership_picture_loop layout, a LoopPointView
 * and a ViewPager2. The layout is first inflated directly into a caller-supplied parent, which
 * then serves as the root.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.pictureloop.LoopPointView;

public final class TabViewMembershipPictureLoopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoopPointView lpvPoint;

  @NonNull
  public final ViewPager2 vpPicture;

  private TabViewMembershipPictureLoopBinding(@NonNull View rootView,
      @NonNull LoopPointView lpvPoint, @NonNull ViewPager2 vpPicture) {
    this.rootView = rootView;
    this.lpvPoint = lpvPoint;
    this.vpPicture = vpPicture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent must be non-null. The layout's views are added into it, and the parent, not a new root,
   * is what bind searches and what getRoot later returns.
   */
  @NonNull
  public static TabViewMembershipPictureLoopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.tab_view_membership_picture_loop, parent);
    return bind(parent);
  }

  @NonNull
  public static TabViewMembershipPictureLoopBinding bind(@NonNull View rootView) {
    int id;
    // lpvPoint is checked before vpPicture, so when both are absent the exception names lpvPoint;
    // id always holds the lookup that failed.
    missingId: {
      id = IdRes6.lpvPoint;
      LoopPointView lpvPoint = ViewBindings.findChildViewById(rootView, id);
      if (lpvPoint == null) {
        break missingId;
      }

      id = IdRes6.vpPicture;
      ViewPager2 vpPicture = ViewBindings.findChildViewById(rootView, id);
      if (vpPicture == null) {
        break missingId;
      }

      return new TabViewMembershipPictureLoopBinding(rootView, lpvPoint, vpPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
