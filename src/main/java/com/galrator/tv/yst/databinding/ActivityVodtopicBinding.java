/*
 * Binds the activity_vodtopic layout. Its root FrameLayout is exposed both through getRoot and as
 * vodtopicContainer, alongside one TvRecyclerView found by id. bind has only one lookup that can
 * fail, and inflate builds the tree and delegates to bind.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityVodtopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvRecyclerView vodRecyclerView;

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
    // Passing the parent with attach set to false gives the root matching layout params but leaves
    // it detached until the optional addView.
    View root = inflater.inflate(R.layout.activity_vodtopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodtopicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.vod_recycler_view;
      TvRecyclerView vodRecyclerView = rootView.findViewById(id);
      if (vodRecyclerView == null) {
        break missingId;
      }

      // This view is taken from the root rather than found by id, so it can never cause the
      // missing-view error.
      FrameLayout vodtopicContainer = (FrameLayout) rootView;

      return new ActivityVodtopicBinding((FrameLayout) rootView, vodRecyclerView, vodtopicContainer);
    }
    // Only a missing R.id.vod_recycler_view can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
