/*
 * Binds the seven required views of the feed_linkage_list layout. Unlike the other bindings here,
 * it has no detached inflate. The layout's content is inflated straight into a parent the caller
 * supplies, and that parent becomes the binding's root. bind then finds the views beneath it and
 * throws a NullPointerException naming the first one missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.UnAutoFocusTvRecyclerView;

public final class FeedLinkageListBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was given to inflate, or whatever view
   * is passed to bind, and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BoldTextView allFeed;

  @NonNull
  public final LinearLayout leftContentLayout;

  /**
   * The layout must use exactly this class at this ID, and TvRecyclerView at right_rv_feed_list.
   * Otherwise the assignment from findChildViewById fails with ClassCastException.
   */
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

  /**
   * This is the only inflate overload, and it requires a parent because the layout's content is
   * added to that parent directly.
   */
  @NonNull
  public static FeedLinkageListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here,
    // before inflation starts, with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // discarded because binding is done against parent.
    inflater.inflate(R.layout.feed_linkage_list, parent);
    // The lookups search all of parent's children, including any it held before this call, not
    // just the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static FeedLinkageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.all_feed;
      BoldTextView allFeed = ViewBindings.findChildViewById(rootView, id);
      if (allFeed == null) {
        break missingId;
      }

      id = R.id.left_content_layout;
      LinearLayout leftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContentLayout == null) {
        break missingId;
      }

      id = R.id.left_rv_feed_list;
      UnAutoFocusTvRecyclerView leftRvFeedList = ViewBindings.findChildViewById(rootView, id);
      if (leftRvFeedList == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.recent_uper;
      BoldTextView recentUper = ViewBindings.findChildViewById(rootView, id);
      if (recentUper == null) {
        break missingId;
      }

      id = R.id.right_content_layout;
      LinearLayout rightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContentLayout == null) {
        break missingId;
      }

      id = R.id.right_rv_feed_list;
      TvRecyclerView rightRvFeedList = ViewBindings.findChildViewById(rootView, id);
      if (rightRvFeedList == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root.
      return new FeedLinkageListBinding(rootView, allFeed, leftContentLayout, leftRvFeedList,
          llFollow, recentUper, rightContentLayout, rightRvFeedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
