/*
 * Inflates or wraps the fragment_search_default layout, whose root is itself the TvRecyclerView
 * exposed as hotWordsView. No child lookups are needed, so bind only rejects a null root and casts
 * it.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentSearchDefaultBinding implements ViewBinding {
  @NonNull
  private final TvRecyclerView rootView;

  @NonNull
  public final TvRecyclerView hotWordsView;

  private FragmentSearchDefaultBinding(@NonNull TvRecyclerView rootView,
      @NonNull TvRecyclerView hotWordsView) {
    this.rootView = rootView;
    this.hotWordsView = hotWordsView;
  }

  @Override
  @NonNull
  public TvRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_search_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException "rootView" rather than during the cast,
    // since @NonNull is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hotWordsView is the root itself, so both fields refer to the same view. A root that is not a
    // TvRecyclerView throws ClassCastException.
    TvRecyclerView hotWordsView = (TvRecyclerView) rootView;

    return new FragmentSearchDefaultBinding((TvRecyclerView) rootView, hotWordsView);
  }
}
