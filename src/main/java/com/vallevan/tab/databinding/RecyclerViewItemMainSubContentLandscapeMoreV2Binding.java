/*
 * Binds a landscape item variant made of a FrameLayout root holding a single CircleImageView.
 * inflate creates the root and bind resolves the avatar view inside it. A root reaching bind from
 * either entry point gets the same check.
 */
package com.vallevan.tab.databinding;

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

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemMainSubContentLandscapeMoreV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar1;

  private RecyclerViewItemMainSubContentLandscapeMoreV2Binding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar1) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeMoreV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeMoreV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_landscape_more_v2, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeMoreV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.avatar1;
      // The found view is assigned to a CircleImageView without a check. If the view with this ID
      // has another type, a ClassCastException is thrown rather than the missing-ID error.
      CircleImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type fails here even after the
      // avatar was found.
      return new RecyclerViewItemMainSubContentLandscapeMoreV2Binding((FrameLayout) rootView,
          avatar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
