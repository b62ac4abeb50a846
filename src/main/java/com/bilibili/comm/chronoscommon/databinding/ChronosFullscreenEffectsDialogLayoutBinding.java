/*
 * View binding for a layout whose root is a ConstraintLayout with no child views exposed. The
 * inflate overloads inflate the layout resource and pass it to bind, which only casts the root and
 * wraps it, so getRoot returns that same view.
 */
package com.bilibili.comm.chronoscommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes7;

/**
 * A view binding class for the layout:
 * <code>chronos_fullscreen_effects_dialog_layout.xml</code>.
 */
public final class ChronosFullscreenEffectsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ChronosFullscreenEffectsDialogLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChronosFullscreenEffectsDialogLayoutBinding bind(@NonNull View rootView) {
    // Explicit check, because the cast below would otherwise let a null through without any error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChronosFullscreenEffectsDialogLayoutBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ChronosFullscreenEffectsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChronosFullscreenEffectsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are resolved, while attaching is always
    // false here; when attachToParent is true the view is added by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutRes7.chronos_fullscreen_effects_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
