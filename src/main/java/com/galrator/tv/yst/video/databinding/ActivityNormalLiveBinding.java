/*
 * A view binding for activity_normal_live. Its fields, lookup order and failure behavior match the
 * eg live binding. bind searches the root for tvErrorTips, uiFlVideo and uniteCoverLayout in that
 * order and reuses the root FrameLayout as uiFlPlayRoot. inflate only builds the tree and then
 * delegates to bind, so both entry points run the same checks.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivityNormalLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final FrameLayout uiFlPlayRoot;

  @NonNull
  public final FrameLayout uiFlVideo;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  private ActivityNormalLiveBinding(@NonNull FrameLayout rootView, @NonNull TextView tvErrorTips,
      @NonNull FrameLayout uiFlPlayRoot, @NonNull FrameLayout uiFlVideo,
      @NonNull UniteTitleCoverLayout uniteCoverLayout) {
    this.rootView = rootView;
    this.tvErrorTips = tvErrorTips;
    this.uiFlPlayRoot = uiFlPlayRoot;
    this.uiFlVideo = uiFlVideo;
    this.uniteCoverLayout = uniteCoverLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, happens by hand
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.activity_normal_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. For example, if ui_fl_video is absent, the break leaves
    // id equal to ViewIds.ui_fl_video, and the message below names it.
    missingId: {
      id = ViewIds.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // The play root is the root view itself, not a child, so no id check applies to it.
      FrameLayout uiFlPlayRoot = (FrameLayout) rootView;

      id = ViewIds.ui_fl_video;
      FrameLayout uiFlVideo = ViewBindings.findChildViewById(rootView, id);
      if (uiFlVideo == null) {
        break missingId;
      }

      id = ViewIds.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ActivityNormalLiveBinding((FrameLayout) rootView, tvErrorTips, uiFlPlayRoot,
          uiFlVideo, uniteCoverLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type as any other null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
