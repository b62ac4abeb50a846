/*
 * Binds the fragment_search_guess layout, whose root is itself a TvRecyclerView with no child
 * lookups. bind casts the given view, so rootView and searchGuessView are one object, and getRoot
 * returns that same list.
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

public final class FragmentSearchGuessBinding implements ViewBinding {
  @NonNull
  private final TvRecyclerView rootView;

  @NonNull
  public final TvRecyclerView searchGuessView;

  private FragmentSearchGuessBinding(@NonNull TvRecyclerView rootView,
      @NonNull TvRecyclerView searchGuessView) {
    this.rootView = rootView;
    this.searchGuessView = searchGuessView;
  }

  @Override
  @NonNull
  public TvRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent adds the root to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_search_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGuessBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, since casting null
    // does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is some other view type.
    TvRecyclerView searchGuessView = (TvRecyclerView) rootView;

    return new FragmentSearchGuessBinding((TvRecyclerView) rootView, searchGuessView);
  }
}
