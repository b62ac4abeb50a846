/*
 * Binds the new player activity layout, whose FrameLayout root also serves as the projection
 * container and holds a required container child. inflate inflates the layout and calls bind,
 * which finds the child by id and throws naming it when missing, then builds the binding around
 * the root.
 */
package com.vallevan.projection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutRes5;
import app.core.ResIds;

public final class ActivityNewPlayerV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Refers to the same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout projectionContainer;

  private ActivityNewPlayerV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout projectionContainer) {
    this.rootView = rootView;
    this.container = container;
    this.projectionContainer = projectionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from LayoutRes5; attachToParent true needs a non-null parent for addView
    // below.
    View root = inflater.inflate(LayoutRes5.activity_new_player_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPlayerV2Binding bind(@NonNull View rootView) {
    // The id is looked up among rootView's descendants only.
    int id = ResIds.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown before the root cast, so a missing child is reported even when the root type is
      // also wrong.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root view itself is the projection container.
    FrameLayout projectionContainer = (FrameLayout) rootView;
    // The cast root fills both the root and projectionContainer slots; it throws
    // ClassCastException if the root is not a FrameLayout.
    return new ActivityNewPlayerV2Binding(projectionContainer, container, projectionContainer);
  }
}
