/*
 * Binds the ad-play activity layout, whose root is a FrameLayout holding a required video
 * FrameLayout child. Both inflate overloads inflate the layout and then call bind, which casts the
 * root, looks up the child by id, and either builds the binding or throws naming the missing id.
 */
package com.vallevan.primary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes4;
import app.core.LayoutRes4;

public final class ActivityAdPlayBinding implements ViewBinding {
  /**
   * Same view as uiFlPlayRoot, because bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout uiFlPlayRoot;

  @NonNull
  public final FrameLayout uiFlVideo;

  private ActivityAdPlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout uiFlPlayRoot,
      @NonNull FrameLayout uiFlVideo) {
    this.rootView = rootView;
    this.uiFlPlayRoot = uiFlPlayRoot;
    this.uiFlVideo = uiFlVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while addView below does
    // the attaching; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutRes4.activity_ad_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdPlayBinding bind(@NonNull View rootView) {
    View view = rootView;
    @SuppressWarnings("UnnecessaryLocalVariable")
    FrameLayout uiFlPlayRoot = (FrameLayout) view;
    int id = IdRes4.ui_fl_video;
    // Searches rootView's descendants for the id, returning null when absent.
    FrameLayout uiFlVideo = ViewBindings.findChildViewById(rootView, id);
    if (uiFlVideo == null) {
      // The resource name, such as a package:id/name string, makes the error message identify the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityAdPlayBinding((FrameLayout) rootView, uiFlPlayRoot, uiFlVideo);
  }
}
