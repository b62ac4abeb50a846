/*
 * Binds the fragment_card_list layout: its FrameLayout root doubles as the history container, and
 * a TvRecyclerView is found beneath it. Only the recycler view is looked up by ID, so it is the
 * sole child whose absence makes bind throw.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentCardListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView. The two fields differ only in that this one is public.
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
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutRes3.fragment_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardListBinding bind(@NonNull View rootView) {
    // The root view itself is the history container.
    FrameLayout flHistoryContainer = (FrameLayout) rootView;

    // The root is taken without a search because findChildViewById looks below the root, not at
    // the root itself. The cast above throws ClassCastException before any lookup if the root is
    // not a FrameLayout.
    int id;
    missingId: {
      id = IdRes3.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and flHistoryContainer receive the same object here.
      return new FragmentCardListBinding((FrameLayout) rootView, flHistoryContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
