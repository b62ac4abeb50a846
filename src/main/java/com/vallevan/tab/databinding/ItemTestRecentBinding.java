/*
 * Wraps a layout with a FrameLayout root and no child views bound by ID, so the binding only gives
 * typed access to that root through getRoot.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutRes2;

public final class ItemTestRecentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemTestRecentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new FrameLayout instead of parent.
    // addView does the attaching when it is requested.
    View root = inflater.inflate(LayoutRes2.itemTestRecent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestRecentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a FrameLayout. With no children
    // to find, there is no missing-ID path.
    return new ItemTestRecentBinding((FrameLayout) rootView);
  }
}
