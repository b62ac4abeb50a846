/*
 * Wraps the activity_kid_playlist layout, whose root FrameLayout is the only view exposed. Callers
 * either inflate it through one of the inflate methods or pass an already inflated view to bind;
 * getRoot and kidPlaylistContainer then return the same object.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutRes;

public final class ActivityKidPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout kidPlaylistContainer;

  private ActivityKidPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout kidPlaylistContainer) {
    this.rootView = rootView;
    this.kidPlaylistContainer = kidPlaylistContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKidPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKidPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params, and the view is
    // added by hand below. So attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.activity_kid_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKidPlaylistBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout kidPlaylistContainer = (FrameLayout) rootView;

    return new ActivityKidPlaylistBinding((FrameLayout) rootView, kidPlaylistContainer);
  }
}
