/*
 * Binds the favorite screen layout, whose root is a RelativeLayout holding a title text, a plain
 * View, a fragment container, a left LinearLayout and a RecyclerView. None of these fields is the
 * root itself: bind finds all five by id, in field order, and throws on the first one absent. Both
 * inflate methods route the new root through bind, so a returned binding always has all fields
 * set.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentName;

  /**
   * Typed as plain View, so bind accepts any view class found under fake_view.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentName, @NonNull View fakeView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout left,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentName = contentName;
    this.fakeView = fakeView;
    this.fragmentContainer = fragmentContainer;
    this.left = left;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the attach below runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(Layouts.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the message names the first missing view. For
    // example, it is ViewIds.left when content_name, fake_view and fragment_container were all
    // found.
    int id;
    missingId: {
      id = ViewIds.content_name;
      TextView contentName = ViewBindings.findChildViewById(rootView, id);
      if (contentName == null) {
        break missingId;
      }

      id = ViewIds.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityFavoriteBinding((RelativeLayout) rootView, contentName, fakeView,
          fragmentContainer, left, recyclerView);
    }
    // The failed id becomes its resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
