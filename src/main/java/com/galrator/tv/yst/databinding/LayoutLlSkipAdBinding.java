/*
 * Wraps a layout whose root is a LinearLayout container with no bound children. bind casts the
 * root and exposes it both as the root and as llSkipAdContainer, so the two fields are one object.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutLlSkipAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSkipAdContainer;

  private LayoutLlSkipAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSkipAdContainer) {
    this.rootView = rootView;
    this.llSkipAdContainer = llSkipAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLlSkipAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLlSkipAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ll_skip_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLlSkipAdBinding bind(@NonNull View rootView) {
    // A null root fails here with message "rootView". A root that is not a LinearLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llSkipAdContainer = (LinearLayout) rootView;

    return new LayoutLlSkipAdBinding((LinearLayout) rootView, llSkipAdContainer);
  }
}
