/*
 * Binds the history feed layout, whose LinearLayout root wraps a TvRecyclerView card list. bind
 * needs only one lookup, for the list, because the cards container field is the root itself. Both
 * inflate overloads inflate the layout and call bind.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class SecondaryFragmentHistoryFeedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through this field apply to the root.
   */
  @NonNull
  public final LinearLayout llRvCardsContainer;

  @NonNull
  public final TvRecyclerView rvCards;

  private SecondaryFragmentHistoryFeedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRvCardsContainer, @NonNull TvRecyclerView rvCards) {
    this.rootView = rootView;
    this.llRvCardsContainer = llRvCardsContainer;
    this.rvCards = rvCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryFragmentHistoryFeedLayoutBinding bind(@NonNull View rootView) {
    // Assigned only for the list lookup. The root cast below uses no ID, so a root that is not a
    // LinearLayout fails with a ClassCastException rather than the missing-view error.
    int id;
    missingId: {
      // The root view itself serves as the cards container
      LinearLayout llRvCardsContainer = (LinearLayout) rootView;

      id = ViewIds.rv_cards;
      TvRecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      return new SecondaryFragmentHistoryFeedLayoutBinding((LinearLayout) rootView,
          llRvCardsContainer, rvCards);
    }
    // Reached only when rv_cards has no matching child, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryFragmentHistoryFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFragmentHistoryFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.secondary_fragment_history_feed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
