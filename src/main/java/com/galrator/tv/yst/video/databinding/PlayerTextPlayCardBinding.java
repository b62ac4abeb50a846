/*
 * Binds a play-card layout with a FrameLayout root. Its children are four ViewStubs, a
 * ConstraintLayout content area and a title TextView. inflate inflates the layout unattached, adds
 * it to the parent on request, and calls bind. bind needs all six children and looks them up by ID
 * in a fixed order. The first one missing stops the binding with a NullPointerException that names
 * its resource.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class PlayerTextPlayCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The stub fields keep referring to the ViewStub objects. Once a stub is inflated, Android
   * removes it from the hierarchy, so later code must use the view that inflate returns. Calling
   * inflate a second time on the same stub throws.
   */
  @NonNull
  public final ViewStub ivAnimationMarkerStub;

  @NonNull
  public final ViewStub ivMarkerStub;

  @NonNull
  public final ViewStub videoBvStub;

  @NonNull
  public final ConstraintLayout videoLlContent;

  @NonNull
  public final TextView videoTvTitle;

  @NonNull
  public final ViewStub vsVideoLav;

  private PlayerTextPlayCardBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub ivAnimationMarkerStub, @NonNull ViewStub ivMarkerStub,
      @NonNull ViewStub videoBvStub, @NonNull ConstraintLayout videoLlContent,
      @NonNull TextView videoTvTitle, @NonNull ViewStub vsVideoLav) {
    this.rootView = rootView;
    this.ivAnimationMarkerStub = ivAnimationMarkerStub;
    this.ivMarkerStub = ivMarkerStub;
    this.videoBvStub = videoBvStub;
    this.videoLlContent = videoLlContent;
    this.videoTvTitle = videoTvTitle;
    this.vsVideoLav = vsVideoLav;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTextPlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTextPlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes10.player_text_play_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTextPlayCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to the failed lookup. If
    // video_ll_content is absent, the three stubs before it have been found, yet the error names
    // video_ll_content.
    missingId: {
      id = IdRes9.iv_animation_marker_stub;
      ViewStub ivAnimationMarkerStub = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationMarkerStub == null) {
        break missingId;
      }

      id = IdRes9.iv_marker_stub;
      ViewStub ivMarkerStub = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerStub == null) {
        break missingId;
      }

      id = IdRes9.video_bv_stub;
      ViewStub videoBvStub = ViewBindings.findChildViewById(rootView, id);
      if (videoBvStub == null) {
        break missingId;
      }

      id = IdRes9.video_ll_content;
      ConstraintLayout videoLlContent = ViewBindings.findChildViewById(rootView, id);
      if (videoLlContent == null) {
        break missingId;
      }

      id = IdRes9.video_tv_title;
      TextView videoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTitle == null) {
        break missingId;
      }

      id = IdRes9.vs_video_lav;
      ViewStub vsVideoLav = ViewBindings.findChildViewById(rootView, id);
      if (vsVideoLav == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new PlayerTextPlayCardBinding((FrameLayout) rootView, ivAnimationMarkerStub,
          ivMarkerStub, videoBvStub, videoLlContent, videoTvTitle, vsVideoLav);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
