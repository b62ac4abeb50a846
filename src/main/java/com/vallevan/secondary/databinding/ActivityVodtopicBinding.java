/*
 * Binds the topic screen: a TV recycler view found under the FrameLayout root, plus the root
 * itself exposed again as the container field. inflate produces the root and passes it to bind,
 * which fails only if the recycler view is missing or the root is not a FrameLayout.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityVodtopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvRecyclerView vodRecyclerView;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final FrameLayout vodtopicContainer;

  private ActivityVodtopicBinding(@NonNull FrameLayout rootView,
      @NonNull TvRecyclerView vodRecyclerView, @NonNull FrameLayout vodtopicContainer) {
    this.rootView = rootView;
    this.vodRecyclerView = vodRecyclerView;
    this.vodtopicContainer = vodtopicContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_vodtopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodtopicBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the failure path can name it; with one lookup it can only be
    // ViewIds.vod_recycler_view.
    int id;
    missingId: {
      id = ViewIds.vod_recycler_view;
      TvRecyclerView vodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vodRecyclerView == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step never breaks out of the block,
      // though the cast throws ClassCastException for a non-FrameLayout root.
      FrameLayout vodtopicContainer = (FrameLayout) rootView;

      return new ActivityVodtopicBinding((FrameLayout) rootView, vodRecyclerView,
          vodtopicContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
