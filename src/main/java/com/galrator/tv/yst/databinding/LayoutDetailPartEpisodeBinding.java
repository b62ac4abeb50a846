/*
 * Binds the layout_detail_part_episode layout, which holds two TvRecyclerViews, rvEp and rvGroup.
 * inflate adds the layout to a required parent and binds that parent as the root; bind throws
 * NullPointerException with the first missing id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutDetailPartEpisodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TvRecyclerView rvEp;

  @NonNull
  public final TvRecyclerView rvGroup;

  private LayoutDetailPartEpisodeBinding(@NonNull View rootView, @NonNull TvRecyclerView rvEp,
      @NonNull TvRecyclerView rvGroup) {
    this.rootView = rootView;
    this.rvEp = rvEp;
    this.rvGroup = rvGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailPartEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the views are inflated into it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_detail_part_episode, parent);
    // The root is the caller's parent, so no cast is made and getRoot returns it as a View.
    return bind(parent);
  }

  @NonNull
  public static LayoutDetailPartEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // rv_ep is checked first; if both lists are absent the error names rv_ep.
    missingId: {
      id = R.id.rv_ep;
      TvRecyclerView rvEp = rootView.findViewById(id);
      if (rvEp == null) {
        break missingId;
      }

      id = R.id.rv_group;
      TvRecyclerView rvGroup = rootView.findViewById(id);
      if (rvGroup == null) {
        break missingId;
      }

      return new LayoutDetailPartEpisodeBinding(rootView, rvEp, rvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
