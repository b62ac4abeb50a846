/*
 * Binds the normal live layout, whose FrameLayout root exposes a TextView, a FrameLayout and a
 * UniteTitleCoverLayout found by id. bind resolves those three in order and treats the root itself
 * as uiFlPlayRoot. The first missing id stops the lookups and is reported by resource name in a
 * NullPointerException.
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

import app.core.IdRes5;
import app.core.LayoutRes6;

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

  /**
   * Private; bind is the only caller, so each field is non-null.
   */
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
    // parent only supplies layout params here; attaching is left to the addView below.
    View root = inflater.inflate(LayoutRes6.activity_normal_live, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = IdRes5.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // uiFlPlayRoot is the root cast to FrameLayout, not a looked-up child, so it always equals
      // getRoot(); the cast throws ClassCastException for a different root type.
      FrameLayout uiFlPlayRoot = (FrameLayout) rootView;

      id = IdRes5.ui_fl_video;
      FrameLayout uiFlVideo = ViewBindings.findChildViewById(rootView, id);
      if (uiFlVideo == null) {
        break missingId;
      }

      id = IdRes5.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      return new ActivityNormalLiveBinding((FrameLayout) rootView, tvErrorTips, uiFlPlayRoot,
          uiFlVideo, uniteCoverLayout);
    }
    // For example, if tv_error_tips and ui_fl_video are found but unite_cover_layout is not, id
    // still holds unite_cover_layout and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
