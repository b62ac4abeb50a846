/*
 * Binds a layout with a FrameLayout root holding a dynamic view container, a title text view and a
 * NestedScrollView. The inflate overloads create the root, and bind resolves the three children by
 * id, failing on the first one that is absent. The root is exposed twice, through getRoot and as
 * flContainer.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.dynamicview2.view.widget.DynamicViewContainer;

public final class FragmentDynamicPlayerLabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DynamicViewContainer dynamicView;

  /**
   * Same instance as rootView; bind assigns it from the root, never from an id lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView playerLabTitle;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentDynamicPlayerLabBinding(@NonNull FrameLayout rootView,
      @NonNull DynamicViewContainer dynamicView, @NonNull FrameLayout flContainer,
      @NonNull TextView playerLabTitle, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.dynamicView = dynamicView;
    this.flContainer = flContainer;
    this.playerLabTitle = playerLabTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPlayerLabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPlayerLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching waits for addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dynamic_player_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPlayerLabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.dynamicView;
      DynamicViewContainer dynamicView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicView == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a FrameLayout throws ClassCastException only
      // after dynamicView has been found.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = ViewIds.player_lab_title;
      TextView playerLabTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerLabTitle == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentDynamicPlayerLabBinding((FrameLayout) rootView, dynamicView, flContainer,
          playerLabTitle, scrollView);
    }
    // id holds the last lookup tried, e.g. scroll_view when the title is found but no
    // NestedScrollView is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
