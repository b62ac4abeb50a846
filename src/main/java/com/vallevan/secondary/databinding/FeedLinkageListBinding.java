/*
 * Binds the views of a layout whose contents are inflated straight into a caller-supplied parent.
 * inflate adds the layout to that parent and then passes the same parent to bind. bind looks up
 * seven required views under it by id and stores them in final fields. Because the root is the
 * parent itself, getRoot returns the container the caller supplied, not a new view.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.UnAutoFocusTvRecyclerView;

public final class FeedLinkageListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BoldTextView allFeed;

  @NonNull
  public final LinearLayout leftContentLayout;

  @NonNull
  public final UnAutoFocusTvRecyclerView leftRvFeedList;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final BoldTextView recentUper;

  @NonNull
  public final LinearLayout rightContentLayout;

  @NonNull
  public final TvRecyclerView rightRvFeedList;

  /**
   * Private, so every instance comes from bind, and every field is a view that bind found to be
   * non-null.
   */
  private FeedLinkageListBinding(@NonNull View rootView, @NonNull BoldTextView allFeed,
      @NonNull LinearLayout leftContentLayout,
      @NonNull UnAutoFocusTvRecyclerView leftRvFeedList, @NonNull LinearLayout llFollow,
      @NonNull BoldTextView recentUper, @NonNull LinearLayout rightContentLayout,
      @NonNull TvRecyclerView rightRvFeedList) {
    this.rootView = rootView;
    this.allFeed = allFeed;
    this.leftContentLayout = leftContentLayout;
    this.leftRvFeedList = leftRvFeedList;
    this.llFollow = llFollow;
    this.recentUper = recentUper;
    this.rightContentLayout = rightContentLayout;
    this.rightRvFeedList = rightRvFeedList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLinkageListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate attaches the layout's children to it
    // and bind then searches that same parent; a null parent fails at once, before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.feed_linkage_list, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedLinkageListBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up before searching, so when a lookup returns
    // null and breaks out of the labeled block, id still names the first missing view. For
    // example, a layout without recent_uper fails after the first four lookups succeed.
    int id;
    missingId: {
      id = ViewIds.all_feed;
      BoldTextView allFeed = ViewBindings.findChildViewById(rootView, id);
      if (allFeed == null) {
        break missingId;
      }

      id = ViewIds.left_content_layout;
      LinearLayout leftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContentLayout == null) {
        break missingId;
      }

      id = ViewIds.left_rv_feed_list;
      UnAutoFocusTvRecyclerView leftRvFeedList = ViewBindings.findChildViewById(rootView, id);
      if (leftRvFeedList == null) {
        break missingId;
      }

      id = ViewIds.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = ViewIds.recent_uper;
      BoldTextView recentUper = ViewBindings.findChildViewById(rootView, id);
      if (recentUper == null) {
        break missingId;
      }

      id = ViewIds.right_content_layout;
      LinearLayout rightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContentLayout == null) {
        break missingId;
      }

      id = ViewIds.right_rv_feed_list;
      TvRecyclerView rightRvFeedList = ViewBindings.findChildViewById(rootView, id);
      if (rightRvFeedList == null) {
        break missingId;
      }

      return new FeedLinkageListBinding(rootView, allFeed, leftContentLayout, leftRvFeedList,
          llFollow, recentUper, rightContentLayout, rightRvFeedList);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
