/*
 * Binds a layout holding two RecyclerViews and a bold title into typed fields. inflate adds the
 * layout's content directly into the caller's parent and then binds that parent, so getRoot
 * returns the parent rather than a new view. bind checks the three IDs in a fixed order and throws
 * on the first one that is absent.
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

import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutModuleListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView groupRvList;

  @NonNull
  public final RecyclerView videoRvList;

  @NonNull
  public final BoldTextView videoTvTitle;

  private LayoutModuleListBinding(@NonNull View rootView, @NonNull RecyclerView groupRvList,
      @NonNull RecyclerView videoRvList, @NonNull BoldTextView videoTvTitle) {
    this.rootView = rootView;
    this.groupRvList = groupRvList;
    this.videoRvList = videoRvList;
    this.videoTvTitle = videoTvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test gives an exception
    // naming the argument instead of a failure deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument call attaches the inflated views to it, and its
    // return value is not needed because parent is passed to bind next.
    inflater.inflate(LayoutIds.layout_module_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutModuleListBinding bind(@NonNull View rootView) {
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

      id = ViewIds.video_tv_title;
      BoldTextView videoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTitle == null) {
        break missingId;
      }

      return new LayoutModuleListBinding(rootView, groupRvList, videoRvList, videoTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
