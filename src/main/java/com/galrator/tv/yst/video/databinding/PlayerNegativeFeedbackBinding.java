/*
 * Binds a FrameLayout panel that holds a loading container and a TvRecyclerView list, both
 * required. inflate builds a new tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves the two children by ID and throws, naming the ID, if either is absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class PlayerNegativeFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final TvRecyclerView recyclerView;

  private PlayerNegativeFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull TvRecyclerView recyclerView) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. Attaching is done separately, so the new
    // root, not parent, is bound.
    View root = inflater.inflate(Layouts.player_negative_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerNegativeFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both children are missing the message reports fl_loading.
      id = ViewIds.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws ClassCastException.
      return new PlayerNegativeFeedbackBinding((FrameLayout) rootView, flLoading, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
