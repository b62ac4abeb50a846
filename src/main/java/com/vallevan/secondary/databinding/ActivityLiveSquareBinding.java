/*
 * Wraps the activity_live_square layout, whose root ConstraintLayout is the only view exposed
 * besides getRoot. bind does no id lookups, because the root itself serves as liveSquareLayout.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes6;

public final class ActivityLiveSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout liveSquareLayout;

  private ActivityLiveSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveSquareLayout) {
    this.rootView = rootView;
    this.liveSquareLayout = liveSquareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes6.activity_live_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveSquareBinding bind(@NonNull View rootView) {
    // Casting null never fails, so without this check a null root would pass both casts and
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, so both fields refer to the root ConstraintLayout; a
    // different root type throws ClassCastException here.
    ConstraintLayout liveSquareLayout = (ConstraintLayout) rootView;

    return new ActivityLiveSquareBinding((ConstraintLayout) rootView, liveSquareLayout);
  }
}
