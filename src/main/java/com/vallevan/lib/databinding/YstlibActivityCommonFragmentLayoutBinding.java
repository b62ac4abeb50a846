/*
 * Binds a layout whose only bound view is its FrameLayout root, which serves as a fragment
 * container. Both inflate overloads end in bind, which does no child lookups and so cannot fail on
 * a missing ID. The single field and getRoot return the same view.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

public final class YstlibActivityCommonFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  private YstlibActivityCommonFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragmentContainer) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibActivityCommonFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibActivityCommonFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.ystlib_activity_common_fragment_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibActivityCommonFragmentLayoutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check the cast below would let null through
    // and build a binding whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself. A root that is not a FrameLayout throws ClassCastException
    // here.
    FrameLayout flFragmentContainer = (FrameLayout) rootView;

    return new YstlibActivityCommonFragmentLayoutBinding((FrameLayout) rootView,
        flFragmentContainer);
  }
}
