/*
 * Binds the chronos config layout, whose root FrameLayout is also exposed as
 * chronosConfigContainer.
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

@SuppressWarnings("unused")
public final class ActivityChronosConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chronosConfigContainer;

  private ActivityChronosConfigBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chronosConfigContainer) {
    this.rootView = rootView;
    this.chronosConfigContainer = chronosConfigContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronosConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only so the root gets layout params from it. Attaching
   * is done here with addView so that the inflated root, not the parent, is bound. An
   * attachToParent of true needs a non-null parent.
   */
  @NonNull
  public static ActivityChronosConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chronos_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChronosConfigBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the same root object fills both fields, and a root that is not a
    // FrameLayout fails the cast with ClassCastException.
    return new ActivityChronosConfigBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
