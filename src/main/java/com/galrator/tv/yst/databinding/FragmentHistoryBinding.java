/*
 * Binds the fragment_history layout, whose root is a FrameLayout, to typed fields for that
 * container and its TvRecyclerView. inflate builds the layout and hands the root to bind. bind
 * checks the single required child and throws, naming its id, if that child is absent.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flHistoryContainer;

  @NonNull
  public final TvRecyclerView recyclerView;

  private FragmentHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHistoryContainer, @NonNull TvRecyclerView recyclerView) {
    this.rootView = rootView;
    this.flHistoryContainer = flHistoryContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A given parent only shapes the root's layout params,
    // and the view is added by hand below only when requested.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps to the error below with that view's id.
    int id;
    missingId: {
      // The container is the root view itself, cast rather than looked up. A root that is not a
      // FrameLayout throws ClassCastException before the recycler view is checked.
      FrameLayout flHistoryContainer = (FrameLayout) rootView;

      // The recycler view is the only lookup, so recycler_view is the only id the error below can
      // name.
      id = R.id.recycler_view;
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and flHistoryContainer refer to the same object.
      return new FragmentHistoryBinding((FrameLayout) rootView, flHistoryContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
