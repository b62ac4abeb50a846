/*
 * Binds the video play screen: a FrameLayout root that contains a video frame and a title cover
 * layout. bind resolves the two children below the root and exposes the root twice, once through
 * getRoot and once as uiFlPlayRoot. If a child is absent, it throws with that child's resource
 * name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root; bind assigns it from a cast of rootView rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout uiFlPlayRoot;

  @NonNull
  public final FrameLayout uiFlVideo;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  private ActivityVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout uiFlPlayRoot, @NonNull FrameLayout uiFlVideo,
      @NonNull UniteTitleCoverLayout uniteCoverLayout) {
    this.rootView = rootView;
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
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view itself is returned. A true attachToParent then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Done first and outside the id checks, because findChildViewById searches only beneath the
      // root and cannot find the root itself. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout uiFlPlayRoot = (FrameLayout) rootView;

      id = IdRes9.ui_fl_video;
      FrameLayout uiFlVideo = ViewBindings.findChildViewById(rootView, id);
      if (uiFlVideo == null) {
        break missingId;
      }

      id = IdRes9.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((FrameLayout) rootView, uiFlPlayRoot, uiFlVideo,
          uniteCoverLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
