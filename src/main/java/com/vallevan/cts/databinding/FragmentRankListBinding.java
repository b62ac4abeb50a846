/*
 * Binds the rank-list fragment layout, whose only required child is the TvRecyclerView cts_rv_rank
 * under a FrameLayout root. inflate loads fragment_rank_list detached, attaches it to parent only
 * when asked, then calls bind, which either returns the binding or throws naming the child it
 * could not find.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class FragmentRankListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvRecyclerView ctsRvRank;

  private FragmentRankListBinding(@NonNull FrameLayout rootView,
      @NonNull TvRecyclerView ctsRvRank) {
    this.rootView = rootView;
    this.ctsRvRank = ctsRvRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_rank_list, parent, false);
    // The inflater was told not to attach, so attaching happens here and requires a non-null
    // parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports cts_rv_rank.
    missingId: {
      id = ViewIds.cts_rv_rank;
      TvRecyclerView ctsRvRank = (TvRecyclerView) rootView.findViewById(id);
      if (ctsRvRank == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type.
      return new FragmentRankListBinding((FrameLayout) rootView, ctsRvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
