/*
 * Binds a two-column feed layout, with left and right lists and two bold labels, that is inflated
 * straight into a caller's container. Unlike the other bindings here, its root is the parent
 * passed to inflate, so getRoot returns that container and bind searches every view inside it.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.UnAutoFocusTvRecyclerView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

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

  private FeedLinkageListBinding(@NonNull View rootView, @NonNull BoldTextView allFeed,
      @NonNull LinearLayout leftContentLayout, @NonNull UnAutoFocusTvRecyclerView leftRvFeedList,
      @NonNull LinearLayout llFollow, @NonNull BoldTextView recentUper,
      @NonNull LinearLayout rightContentLayout, @NonNull TvRecyclerView rightRvFeedList) {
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
    // parent is required because the layout is added into it; a null is rejected with the
    // argument's name instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // no addView is needed and the return value is ignored.
    inflater.inflate(LayoutIds.feedLinkageList, parent);
    // Binding against parent rather than the inflated view means lookups also see any views the
    // container held before inflation.
    return bind(parent);
  }

  @NonNull
  public static FeedLinkageListBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first null stops the block with id still set to the failing
    // view's id.
    int id;
    missingId: {
      id = ViewIds.allFeed;
      BoldTextView allFeed = rootView.findViewById(id);
      if (allFeed == null) {
        break missingId;
      }

      id = ViewIds.leftContentLayout;
      LinearLayout leftContentLayout = rootView.findViewById(id);
      if (leftContentLayout == null) {
        break missingId;
      }

      id = ViewIds.leftRvFeedList;
      UnAutoFocusTvRecyclerView leftRvFeedList = rootView.findViewById(id);
      if (leftRvFeedList == null) {
        break missingId;
      }

      id = ViewIds.llFollow;
      LinearLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = ViewIds.recentUper;
      BoldTextView recentUper = rootView.findViewById(id);
      if (recentUper == null) {
        break missingId;
      }

      id = ViewIds.rightContentLayout;
      LinearLayout rightContentLayout = rootView.findViewById(id);
      if (rightContentLayout == null) {
        break missingId;
      }

      id = ViewIds.rightRvFeedList;
      TvRecyclerView rightRvFeedList = rootView.findViewById(id);
      if (rightRvFeedList == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root of this binding.
      return new FeedLinkageListBinding(rootView, allFeed, leftContentLayout, leftRvFeedList,
          llFollow, recentUper, rightContentLayout, rightRvFeedList);
    }
    // Reached only through a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
