/*
 * Binds a layout whose only bound view is its FrameLayout root, so binding does no id lookups and
 * cannot fail for a missing child.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.Layouts;

public final class CustomLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; both fields are filled from rootView.
   */
  @NonNull
  public final FrameLayout loadingView;

  private CustomLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.custom_loading_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingViewBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the per-id checks in other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another view class fails here with ClassCastException.
    FrameLayout loadingView = (FrameLayout) rootView;

    return new CustomLoadingViewBinding((FrameLayout) rootView, loadingView);
  }
}
