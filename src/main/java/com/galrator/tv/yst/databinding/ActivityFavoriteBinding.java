/*
 * Binds the favorites layout: a RelativeLayout root holding a TextView, a plain View, a
 * FrameLayout fragment container, a LinearLayout and a RecyclerView. bind looks up all five
 * children by ID, and the private constructor only stores them once each has been found.
 */
package com.galrator.tv.yst.databinding;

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

import com.galrator.tv.yst.R;

@SuppressWarnings("unused")
public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentName;

  /**
   * Typed as plain View, so any view type at this ID is accepted.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout left;

  /**
   * Uses the androidx RecyclerView type, so the view at this ID must be a RecyclerView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentName,
      @NonNull View fakeView, @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout left,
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
    // The parent only contributes layout params here. Attaching waits for the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Every field here comes from a lookup, so any of the five can be the one the missing-view
    // error names; the root itself is only cast at the return.
    missingId: {
      id = R.id.content_name;
      TextView contentName = rootView.findViewById(id);
      if (contentName == null) {
        break missingId;
      }

      id = R.id.fake_view;
      View fakeView = rootView.findViewById(id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and fails only at this cast, with
      // ClassCastException.
      return new ActivityFavoriteBinding((RelativeLayout) rootView, contentName, fakeView,
          fragmentContainer, left, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
