/*
 * Binds the projection entry activity layout, whose root is a ConstraintLayout and which has no
 * child views bound by id. inflate inflates the layout and passes the root to bind, which checks
 * it for null and wraps it.
 */
package com.vallevan.projection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes5;

/**
 * Exposes only the root, so callers find any child views themselves.
 */
public final class ActivityProjectionEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityProjectionEntryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes5.activity_projection_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectionEntryBinding bind(@NonNull View rootView) {
    // Checks explicitly despite the NonNull annotation, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityProjectionEntryBinding((ConstraintLayout) rootView);
  }
}
