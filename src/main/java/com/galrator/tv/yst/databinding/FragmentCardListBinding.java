/*
 * Binds fragment_card_list, whose FrameLayout root also serves as flHistoryContainer and whose one
 * required child is a TvRecyclerView found by ID. bind either returns the holder with both
 * references or throws, naming the missing view.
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

public final class FragmentCardListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as the root, not to a nested container.
   */
  @NonNull
  public final FrameLayout flHistoryContainer;

  @NonNull
  public final TvRecyclerView recyclerView;

  private FragmentCardListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params during inflation; the root is attached by hand
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before the recycler is searched. id is not yet set, but no break can occur before it is.
      FrameLayout flHistoryContainer = (FrameLayout) rootView;

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCardListBinding((FrameLayout) rootView, flHistoryContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
