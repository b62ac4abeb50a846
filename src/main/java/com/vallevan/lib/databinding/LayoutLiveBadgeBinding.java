/*
 * Wraps a layout whose root is a LinearLayout, exposed as llLive, the same object as the root.
 * Either inflate overload ends in bind, which only null-checks and casts.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

public final class LayoutLiveBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLive;

  private LayoutLiveBadgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLive) {
    this.rootView = rootView;
    this.llLive = llLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true. The addView below performs
    // the attach, and calling it with a null parent would throw.
    View root = inflater.inflate(LayoutRes3.layout_live_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    LinearLayout llLive = (LinearLayout) rootView;

    return new LayoutLiveBadgeBinding((LinearLayout) rootView, llLive);
  }
}
