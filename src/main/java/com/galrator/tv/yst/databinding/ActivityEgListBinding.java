/*
 * Binds the list layout: a FrameLayout root, also exposed as flContainer, plus a fragment
 * container and a TvRecyclerView found by ID. bind throws on the first one that is missing.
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

@SuppressWarnings("unused")
public final class ActivityEgListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, not a child found by ID.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TvRecyclerView recyclerView;

  private ActivityEgListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull TvRecyclerView recyclerView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root the parent's layout params while
    // still returning the root. addView then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_eg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEgListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before any lookup, so if the root is not a FrameLayout the cast throws
      // ClassCastException before either ID is checked.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityEgListBinding((FrameLayout) rootView, flContainer, fragmentContainer,
          recyclerView);
    }
    // id holds the last ID tried, so a layout without recycler_view reports that name.
    // fragment_container is checked first, so it is the one reported when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
