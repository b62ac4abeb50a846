/*
 * Wraps the custom_loading_view layout, whose root FrameLayout is itself the only view exposed.
 * Both fields point to that same object, so bind needs no child lookups and fails only on a null
 * or non-FrameLayout root.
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

public final class CustomLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
    // Inflates detached so parent only contributes layout params; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.custom_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the layout's root is some other view type.
    FrameLayout loadingView = (FrameLayout) rootView;

    return new CustomLoadingViewBinding((FrameLayout) rootView, loadingView);
  }
}
