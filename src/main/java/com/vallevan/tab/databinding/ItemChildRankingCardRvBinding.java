/*
 * Wraps a card layout made of a title and a RecyclerView and exposes both, with the LinearLayout
 * root, once bind has found them. inflate only builds the view tree and forwards to bind, so a
 * view tree built elsewhere can be passed to bind directly.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class ItemChildRankingCardRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rankRv;

  @NonNull
  public final TextView rankTitle;

  private ItemChildRankingCardRvBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rankRv, @NonNull TextView rankTitle) {
    this.rootView = rootView;
    this.rankRv = rankRv;
    this.rankTitle = rankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRankingCardRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflated root gets no layout params generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRankingCardRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_child_ranking_card_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRankingCardRvBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, so an id placed on the
      // root itself would not be found here.
      id = ViewIds.rank_rv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      id = ViewIds.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      return new ItemChildRankingCardRvBinding((LinearLayout) rootView, rankRv, rankTitle);
    }
    // getResourceName turns the id into a package:type/entry string, ending in id/rank_title when
    // the title is missing, and that string becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
