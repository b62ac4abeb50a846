/*
 * Binds the rank-screen layout to typed view references so callers can reach its children without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated tree to bind. Both paths end in bind, which resolves each child by id and
 * wraps them all in one immutable instance. The root must be a FrameLayout, and any required child
 * that cannot be found stops construction with an exception naming its resource.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class ActivityRankCtsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout authSpaceLayout;

  @NonNull
  public final ScalableImageView cover;

  /**
   * Holds the same object as the root, because bind assigns the root view here instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TvRecyclerView rvCategory;

  @NonNull
  public final FrameLayout videoPlay;

  @NonNull
  public final ViewPager vpRankList;

  private ActivityRankCtsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout authSpaceLayout, @NonNull ScalableImageView cover,
      @NonNull FrameLayout loadingViewContent, @NonNull TvRecyclerView rvCategory,
      @NonNull FrameLayout videoPlay, @NonNull ViewPager vpRankList) {
    this.rootView = rootView;
    this.authSpaceLayout = authSpaceLayout;
    this.cover = cover;
    this.loadingViewContent = loadingViewContent;
    this.rvCategory = rvCategory;
    this.videoPlay = videoPlay;
    this.vpRankList = vpRankList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankCtsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the block can name the first child
    // that was not found. For example, if auth_space_layout is found but cover is not, id still
    // holds ViewIds.cover.
    int id;
    missingId: {
      id = ViewIds.auth_space_layout;
      FrameLayout authSpaceLayout = (FrameLayout) rootView.findViewById(id);
      if (authSpaceLayout == null) {
        break missingId;
      }

      id = ViewIds.cover;
      ScalableImageView cover = (ScalableImageView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = ViewIds.rv_category;
      TvRecyclerView rvCategory = (TvRecyclerView) rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = ViewIds.video_play;
      FrameLayout videoPlay = (FrameLayout) rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      id = ViewIds.vp_rank_list;
      ViewPager vpRankList = (ViewPager) rootView.findViewById(id);
      if (vpRankList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityRankCtsBinding((FrameLayout) rootView, authSpaceLayout, cover,
          loadingViewContent, rvCategory, videoPlay, vpRankList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityRankCtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params. Attaching, when
    // requested, is done by hand with addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_rank_cts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
