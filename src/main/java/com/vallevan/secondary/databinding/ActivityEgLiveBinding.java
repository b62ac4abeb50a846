/*
 * Binds the live-play layout: an error-tip text, a video FrameLayout and a title cover layout,
 * with the root FrameLayout itself exposed as uiFlPlayRoot. bind looks up the three child views by
 * id, in field order, and throws on the first one missing. Both inflate methods end in bind, so a
 * returned binding has every field set.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivityEgLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvErrorTips;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final FrameLayout uiFlPlayRoot;

  @NonNull
  public final FrameLayout uiFlVideo;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  private ActivityEgLiveBinding(@NonNull FrameLayout rootView, @NonNull TextView tvErrorTips,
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
  public static ActivityEgLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEgLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, and only when requested; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(Layouts.activity_eg_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEgLiveBinding bind(@NonNull View rootView) {
    // After a break this holds the id that failed. For example, it is ViewIds.ui_fl_video when the
    // error tip was found but the video frame was not.
    int id;
    missingId: {
      id = ViewIds.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // The root doubles as the play root, with no null check; a root of another type fails this
      // cast.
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

      return new ActivityEgLiveBinding((FrameLayout) rootView, tvErrorTips, uiFlPlayRoot, uiFlVideo,
          uniteCoverLayout);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
