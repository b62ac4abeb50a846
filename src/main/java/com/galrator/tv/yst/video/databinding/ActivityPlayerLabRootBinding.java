/*
 * Binds the player lab root layout: a RelativeLayout holding a case title, a countdown label and a
 * frame that hosts the video. inflate produces the view tree, and bind resolves the three children
 * in order. bind then returns the binding or throws with the resource name of the first child it
 * cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class ActivityPlayerLabRootBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and bind casts to it, so a root of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labCaseTitle;

  @NonNull
  public final TextView labCountdown;

  @NonNull
  public final FrameLayout labVideoRoot;

  private ActivityPlayerLabRootBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labCaseTitle, @NonNull TextView labCountdown,
      @NonNull FrameLayout labVideoRoot) {
    this.rootView = rootView;
    this.labCaseTitle = labCaseTitle;
    this.labCountdown = labCountdown;
    this.labVideoRoot = labVideoRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerLabRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLabRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root comes back rather than parent. Attaching happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.activity_player_lab_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerLabRootBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookup order is title, countdown, then video frame. If both the countdown and the video
    // frame are absent, only lab_countdown is reported.
    missingId: {
      id = IdRes9.lab_case_title;
      TextView labCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (labCaseTitle == null) {
        break missingId;
      }

      id = IdRes9.lab_countdown;
      TextView labCountdown = ViewBindings.findChildViewById(rootView, id);
      if (labCountdown == null) {
        break missingId;
      }

      id = IdRes9.lab_video_root;
      FrameLayout labVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (labVideoRoot == null) {
        break missingId;
      }

      return new ActivityPlayerLabRootBinding((RelativeLayout) rootView, labCaseTitle, labCountdown,
          labVideoRoot);
    }
    // Reached only through a break, with id holding the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
