/*
 * Binds the activity_main_my layout, whose root FrameLayout is also exposed as mineContainer, so
 * both fields refer to the same view. inflate builds the tree, and bind only checks and casts the
 * root without looking up any child.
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

public final class ActivityMainMyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mineContainer;

  private ActivityMainMyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mineContainer) {
    this.rootView = rootView;
    this.mineContainer = mineContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams from parent but is added only when attachToParent is true. A null
    // parent together with true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMyBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root of another type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout mineContainer = (FrameLayout) rootView;

    return new ActivityMainMyBinding((FrameLayout) rootView, mineContainer);
  }
}
