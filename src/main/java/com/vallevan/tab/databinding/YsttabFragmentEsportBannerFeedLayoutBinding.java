/*
 * Binds a ConstraintLayout root to the single RecyclerView it must contain, found by id. inflate
 * builds the tree from the layout resource and calls bind. bind either returns the binding or
 * throws NullPointerException naming the missing id, so callers can rely on rvBannerFeed being
 * non-null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class YsttabFragmentEsportBannerFeedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBannerFeed;

  private YsttabFragmentEsportBannerFeedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBannerFeed) {
    this.rootView = rootView;
    this.rvBannerFeed = rvBannerFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabFragmentEsportBannerFeedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root has no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabFragmentEsportBannerFeedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that attaching happens only in the explicit addView below. A
    // non-null parent is still used for layout params.
    View root = inflater.inflate(LayoutIds.ysttab_fragment_esport_banner_feed_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabFragmentEsportBannerFeedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.rvBannerFeed;
      RecyclerView rvBannerFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerFeed == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new YsttabFragmentEsportBannerFeedLayoutBinding((ConstraintLayout) rootView,
          rvBannerFeed);
    }
    // With a single lookup, id here is always rvBannerFeed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
