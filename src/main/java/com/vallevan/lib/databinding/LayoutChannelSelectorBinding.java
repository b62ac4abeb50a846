/*
 * Binds a layout with a FrameLayout root holding four plain View backgrounds and three
 * TvRecyclerView lists. inflate builds the tree from its layout resource and hands it to bind.
 * bind checks each child by id and throws, naming the first one absent. The root itself is exposed
 * twice, through getRoot and as contentLayout.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class LayoutChannelSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  @NonNull
  public final View bg4;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TvRecyclerView rvChannelOne;

  @NonNull
  public final TvRecyclerView rvChannelThree;

  @NonNull
  public final TvRecyclerView rvChannelTwo;

  private LayoutChannelSelectorBinding(@NonNull FrameLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull View bg3, @NonNull View bg4,
      @NonNull FrameLayout contentLayout, @NonNull TvRecyclerView rvChannelOne,
      @NonNull TvRecyclerView rvChannelThree, @NonNull TvRecyclerView rvChannelTwo) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.bg4 = bg4;
    this.contentLayout = contentLayout;
    this.rvChannelOne = rvChannelOne;
    this.rvChannelThree = rvChannelThree;
    this.rvChannelTwo = rvChannelTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. When attachToParent is true the
    // root is added explicitly, so parent must not be null.
    View root = inflater.inflate(LayoutIds.layout_channel_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The search order is bg1, bg2, bg3, bg4, then rv_channel_one, rv_channel_three,
    // rv_channel_two. The first null breaks out with id still set to that view's id.
    missingId: {
      id = ViewIds.bg1;
      View bg1 = rootView.findViewById(id);
      if (bg1 == null) {
        break missingId;
      }

      id = ViewIds.bg2;
      View bg2 = rootView.findViewById(id);
      if (bg2 == null) {
        break missingId;
      }

      id = ViewIds.bg3;
      View bg3 = rootView.findViewById(id);
      if (bg3 == null) {
        break missingId;
      }

      id = ViewIds.bg4;
      View bg4 = rootView.findViewById(id);
      if (bg4 == null) {
        break missingId;
      }

      // contentLayout is the root cast rather than found by id, so id is not changed and it cannot
      // trigger the missing-view path.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = ViewIds.rv_channel_one;
      TvRecyclerView rvChannelOne = rootView.findViewById(id);
      if (rvChannelOne == null) {
        break missingId;
      }

      id = ViewIds.rv_channel_three;
      TvRecyclerView rvChannelThree = rootView.findViewById(id);
      if (rvChannelThree == null) {
        break missingId;
      }

      id = ViewIds.rv_channel_two;
      TvRecyclerView rvChannelTwo = rootView.findViewById(id);
      if (rvChannelTwo == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order one, three, two rather than numeric
      // order.
      return new LayoutChannelSelectorBinding((FrameLayout) rootView, bg1, bg2, bg3, bg4,
          contentLayout, rvChannelOne, rvChannelThree, rvChannelTwo);
    }
    // The id's full resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
