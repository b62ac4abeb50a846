/*
 * Binds the my-tab feed layout: a FrameLayout root with an all-feed label, a placeholder view, a
 * list container with its recycler view, a title cover layout and a video-play container. inflate
 * builds the tree and passes it to bind. bind resolves six children by id in a fixed order and
 * throws NullPointerException naming the first one absent, so a returned binding never holds a
 * null field.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class TabLayoutMyTabFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoldTextView allFeed;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View tabFakeView;

  @NonNull
  public final LinearLayout tabLlListContent;

  @NonNull
  public final TvRecyclerView tabRecyclerview;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  @NonNull
  public final FrameLayout videoPlay;

  private TabLayoutMyTabFeedBinding(@NonNull FrameLayout rootView, @NonNull BoldTextView allFeed,
      @NonNull FrameLayout contentLayout, @NonNull View tabFakeView,
      @NonNull LinearLayout tabLlListContent, @NonNull TvRecyclerView tabRecyclerview,
      @NonNull UniteTitleCoverLayout uniteCoverLayout, @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.allFeed = allFeed;
    this.contentLayout = contentLayout;
    this.tabFakeView = tabFakeView;
    this.tabLlListContent = tabLlListContent;
    this.tabRecyclerview = tabRecyclerview;
    this.uniteCoverLayout = uniteCoverLayout;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutMyTabFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutMyTabFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for it without attaching.
    // Attaching is done below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_layout_my_tab_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutMyTabFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id still set to the failed lookup. For example, if all_feed and
    // tab_fake_view resolve but tab_ll_list_content does not, the message names
    // tab_ll_list_content and the three later ids are never looked up.
    missingId: {
      id = IdRes6.all_feed;
      BoldTextView allFeed = ViewBindings.findChildViewById(rootView, id);
      if (allFeed == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root itself, the same object getRoot()
      // returns.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = IdRes6.tab_fake_view;
      View tabFakeView = ViewBindings.findChildViewById(rootView, id);
      if (tabFakeView == null) {
        break missingId;
      }

      id = IdRes6.tab_ll_list_content;
      LinearLayout tabLlListContent = ViewBindings.findChildViewById(rootView, id);
      if (tabLlListContent == null) {
        break missingId;
      }

      id = IdRes6.tab_recyclerview;
      TvRecyclerView tabRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerview == null) {
        break missingId;
      }

      id = IdRes6.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      id = IdRes6.video_play;
      FrameLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // Both this cast and the one above need a FrameLayout root; any other root type throws
      // ClassCastException.
      return new TabLayoutMyTabFeedBinding((FrameLayout) rootView, allFeed, contentLayout, tabFakeView,
          tabLlListContent, tabRecyclerview, uniteCoverLayout, videoPlay);
    }
    // getResourceName turns the stored id into its package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
