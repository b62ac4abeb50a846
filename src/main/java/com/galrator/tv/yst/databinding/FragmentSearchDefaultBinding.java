/*
 * Binds fragment_search_default, a layout made of one TvRecyclerView that is both the root and
 * hotWordsView. inflate creates it and optionally adds it to a parent, and bind wraps it without
 * searching for children.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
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
    // Passing false keeps the inflater from attaching; addView below adds the root once and throws
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with a message naming the parameter, before the cast below
    // could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TvRecyclerView hotWordsView = (TvRecyclerView) rootView;

    return new FragmentSearchDefaultBinding((TvRecyclerView) rootView, hotWordsView);
  }
}
