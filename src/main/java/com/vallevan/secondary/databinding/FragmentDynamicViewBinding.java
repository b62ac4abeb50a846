/*
 * Inflates or wraps the fragment_dynamic_view layout and exposes its views as typed fields. Both
 * inflate overloads go through bind. bind looks up each required child by ID, casts the root to
 * DynamicWrapperContainerView and builds the binding. If a child is missing, it throws a
 * NullPointerException naming that ID. The root also serves as flContainer, so those two fields
 * point to one view.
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

import com.bilibili.dynamicview2.view.widget.DynamicViewContainer;
import com.vallevan.lib.dynamic.DynamicWrapperContainerView;

public final class FragmentDynamicViewBinding implements ViewBinding {
  @NonNull
  private final DynamicWrapperContainerView rootView;

  @NonNull
  public final DynamicViewContainer dynamicView;

  @NonNull
  public final DynamicWrapperContainerView flContainer;

  @NonNull
  public final FrameLayout videoviewContainer;

  private FragmentDynamicViewBinding(@NonNull DynamicWrapperContainerView rootView,
      @NonNull DynamicViewContainer dynamicView,
      @NonNull DynamicWrapperContainerView flContainer,
      @NonNull FrameLayout videoviewContainer) {
    this.rootView = rootView;
    this.dynamicView = dynamicView;
    this.flContainer = flContainer;
    this.videoviewContainer = videoviewContainer;
  }

  @Override
  @NonNull
  public DynamicWrapperContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view yet. Attaching happens separately below, so a null parent works when
    // attachToParent is false. If attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(LayoutIds.fragment_dynamic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id on
    // the first missing view. For example, if dynamicView is found but videoview_container is not,
    // the message names videoview_container.
    missingId: {
      id = ViewIds.dynamicView;
      DynamicViewContainer dynamicView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicView == null) {
        break missingId;
      }

      // There is no lookup here: flContainer is the root view itself. The cast throws
      // ClassCastException if the layout root is some other type.
      DynamicWrapperContainerView flContainer = (DynamicWrapperContainerView) rootView;

      id = ViewIds.videoview_container;
      FrameLayout videoviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoviewContainer == null) {
        break missingId;
      }

      return new FragmentDynamicViewBinding((DynamicWrapperContainerView) rootView, dynamicView,
          flContainer, videoviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
