/*
 * Wraps a layout made of a single TvRecyclerView, exposed both through getRoot and as
 * hotWordsView. The inflate overloads create that view from the layout resource, and bind only
 * casts it, so there are no child lookups and no missing-ID failure.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutRes2;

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
    // attachToRoot is false so that inflate returns the new TvRecyclerView rather than parent.
    // When attaching is requested, addView does it afterwards.
    View root = inflater.inflate(LayoutRes2.fragmentSearchDefault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root object itself, not a child found by ID.
    TvRecyclerView hotWordsView = (TvRecyclerView) rootView;

    return new FragmentSearchDefaultBinding((TvRecyclerView) rootView, hotWordsView);
  }
}
