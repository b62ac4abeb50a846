/*
 * Binds a list layout with two RecyclerViews, a title row, a bold title and two ViewStubs into
 * typed fields. inflate adds the layout to the supplied parent and binds the parent as root, and
 * bind resolves all six IDs in a fixed order, stopping at the first one absent. An inflated
 * ViewStub is removed from the hierarchy, so bind succeeds only while both stubs are still
 * uninflated; binding the same tree again afterward throws the missing-view error for the stub.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutModuleListV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView groupRvList;

  /**
   * This field and vsOrderSwitch hold the stub objects themselves; once a stub is inflated it
   * leaves the view tree, so the field no longer refers to a view on screen, and calling inflate
   * on it again throws IllegalStateException.
   */
  @NonNull
  public final ViewStub listNotificationStub;

  @NonNull
  public final RecyclerView videoRvList;

  @NonNull
  public final LinearLayout videoTitleContent;

  @NonNull
  public final BoldTextView videoTvTitle;

  @NonNull
  public final ViewStub vsOrderSwitch;

  private LayoutModuleListV2Binding(@NonNull View rootView, @NonNull RecyclerView groupRvList,
      @NonNull ViewStub listNotificationStub, @NonNull RecyclerView videoRvList,
      @NonNull LinearLayout videoTitleContent, @NonNull BoldTextView videoTvTitle,
      @NonNull ViewStub vsOrderSwitch) {
    this.rootView = rootView;
    this.groupRvList = groupRvList;
    this.listNotificationStub = listNotificationStub;
    this.videoRvList = videoRvList;
    this.videoTitleContent = videoTitleContent;
    this.videoTvTitle = videoTvTitle;
    this.vsOrderSwitch = vsOrderSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleListV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_module_list_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutModuleListV2Binding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Lookup order decides which ID is reported when several are absent: for example, if both
    // video_rv_list and vs_order_switch are missing, the message names only video_rv_list.
    missingId: {
      id = ViewIds.group_rv_list;
      RecyclerView groupRvList = ViewBindings.findChildViewById(rootView, id);
      if (groupRvList == null) {
        break missingId;
      }

      id = ViewIds.list_notification_stub;
      ViewStub listNotificationStub = ViewBindings.findChildViewById(rootView, id);
      if (listNotificationStub == null) {
        break missingId;
      }

      id = ViewIds.video_rv_list;
      RecyclerView videoRvList = ViewBindings.findChildViewById(rootView, id);
      if (videoRvList == null) {
        break missingId;
      }

      id = ViewIds.video_title_content;
      LinearLayout videoTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleContent == null) {
        break missingId;
      }

      id = ViewIds.video_tv_title;
      BoldTextView videoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTitle == null) {
        break missingId;
      }

      id = ViewIds.vs_order_switch;
      ViewStub vsOrderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vsOrderSwitch == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new LayoutModuleListV2Binding(rootView, groupRvList, listNotificationStub, videoRvList,
          videoTitleContent, videoTvTitle, vsOrderSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
