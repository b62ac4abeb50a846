/*
 * Binds a layout containing two RecyclerViews and a bold title text. The views are placed straight
 * into a caller-supplied parent, which then serves as the root. inflate adds the layout's views to
 * the non-null parent and then binds that parent. bind finds each child by id in a fixed order and
 * throws naming the first one missing.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutHorizontalModuleViewV2Binding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView groupRvList;

  @NonNull
  public final RecyclerView videoRvList;

  @NonNull
  public final BoldTextView videoTvTitle;

  private LayoutHorizontalModuleViewV2Binding(@NonNull View rootView,
      @NonNull RecyclerView groupRvList, @NonNull RecyclerView videoRvList,
      @NonNull BoldTextView videoTvTitle) {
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
  public static LayoutHorizontalModuleViewV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, and the first missing id ends the block. If group_rv_list is found
      // but video_rv_list is not, video_tv_title is never checked and the error names
      // video_rv_list.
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
      // A view with this id that is not a BoldTextView fails here with a ClassCastException rather
      // than a null.
      BoldTextView videoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTitle == null) {
        break missingId;
      }

      // No root cast beyond View is needed, so any parent type passed to inflate is accepted.
      return new LayoutHorizontalModuleViewV2Binding((View) rootView, groupRvList, videoRvList,
          videoTvTitle);
    }
    // id holds the id of the failed lookup, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHorizontalModuleViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are inflated into it and it is returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Giving a parent to this overload attaches the inflated views to it, which is why the parent,
    // not a returned view, is bound next.
    inflater.inflate(Layouts.layout_horizontal_module_view_v2, parent);
    return LayoutHorizontalModuleViewV2Binding.bind(parent);
  }
}
