/*
 * Binds the activity_transition layout, whose root FrameLayout is also exposed as flTransition, so
 * both fields hold the same view. bind only checks the root for null and casts it; it looks up no
 * child ids.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityTransitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTransition;

  private ActivityTransitionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTransition) {
    this.rootView = rootView;
    this.flTransition = flTransition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams from parent but is added to it only when attachToParent is true.
    // A null parent together with true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitionBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A non-FrameLayout root
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flTransition = (FrameLayout) rootView;

    return new ActivityTransitionBinding((FrameLayout) rootView, flTransition);
  }
}
