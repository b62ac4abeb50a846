/*
 * Gives typed access to the two RecyclerViews of a tab-oriented list layout. inflate pours the
 * layout into the given parent and binds that parent as the root, so the same ViewGroup is both
 * the container and the getRoot result. bind checks groupRvList first and fails with the resource
 * name of the first of the two IDs it cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class LayoutModuleListForTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView groupRvList;

  @NonNull
  public final RecyclerView videoRvList;

  private LayoutModuleListForTabBinding(@NonNull View rootView,
      @NonNull RecyclerView groupRvList, @NonNull RecyclerView videoRvList) {
    this.rootView = rootView;
    this.groupRvList = groupRvList;
    this.videoRvList = videoRvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleListForTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with its argument name, since the layout could not be
    // attached anywhere and bind would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_module_list_for_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutModuleListForTabBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = ViewIds.group_rv_list;
      RecyclerView groupRvList = ViewBindings.findChildViewById(rootView, id);
      if (groupRvList == null) {
        break missingId;
      }

      id = ViewIds.video_rv_list;
      RecyclerView videoRvList = ViewBindings.findChildViewById(rootView, id);
      if (videoRvList == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; rootView is kept uncast because any View type is
      // accepted as root.
      return new LayoutModuleListForTabBinding(rootView, groupRvList, videoRvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
