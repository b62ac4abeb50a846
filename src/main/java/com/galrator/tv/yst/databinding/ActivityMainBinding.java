/*
 * Binds a FrameLayout-rooted layout with two required FrameLayout children to typed fields. Both
 * inflate methods end in bind, which checks controller_view before fl_splash and throws with the
 * name of the first one absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout controllerView;

  @NonNull
  public final FrameLayout flSplash;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout controllerView, @NonNull FrameLayout flSplash) {
    this.rootView = rootView;
    this.controllerView = controllerView;
    this.flSplash = flSplash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below, and a null
    // parent with attachToParent true fails on that dereference.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first one not found is reported.
    int id;
    // id is set before each lookup, so a break leaves the missing view's id in it; with both
    // children absent, only controller_view is reported.
    missingId: {
      id = R.id.controller_view;
      FrameLayout controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.fl_splash;
      FrameLayout flSplash = ViewBindings.findChildViewById(rootView, id);
      if (flSplash == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, controllerView, flSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
