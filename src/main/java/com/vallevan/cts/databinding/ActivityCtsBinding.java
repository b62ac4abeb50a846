/*
 * Wraps a layout whose root is a single FrameLayout and exposes that root both through getRoot and
 * as flRoot. bind looks up no children, so the only failures are a null view and a root that is
 * not a FrameLayout.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes2;

public final class ActivityCtsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private ActivityCtsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.activity_cts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCtsBinding bind(@NonNull View rootView) {
    // Needed because no child lookup touches rootView before the cast, and casting null succeeds.
    // Without this check, a null rootView would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout fl_root = (FrameLayout) rootView;

    // The same object fills both fields, so flRoot == getRoot().
    return new ActivityCtsBinding(fl_root, fl_root);
  }
}
