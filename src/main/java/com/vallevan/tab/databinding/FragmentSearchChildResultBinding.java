/*
 * Wraps a layout whose root is itself a TvRecyclerView and exposes that one view both through
 * getRoot and as resultContainer. The inflate overloads create the view, and bind wraps it without
 * any child lookups.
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

public final class FragmentSearchChildResultBinding implements ViewBinding {
  @NonNull
  private final TvRecyclerView rootView;

  @NonNull
  public final TvRecyclerView resultContainer;

  private FragmentSearchChildResultBinding(@NonNull TvRecyclerView rootView,
      @NonNull TvRecyclerView resultContainer) {
    this.rootView = rootView;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public TvRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchChildResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchChildResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.fragmentSearchChildResult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchChildResultBinding bind(@NonNull View rootView) {
    // bind is public and may still be handed null despite the annotation. It fails here with a
    // message naming the argument, rather than later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // resultContainer and the root are one object. The cast throws ClassCastException if the given
    // view is not a TvRecyclerView.
    TvRecyclerView resultContainer = (TvRecyclerView) rootView;

    return new FragmentSearchChildResultBinding((TvRecyclerView) rootView, resultContainer);
  }
}
