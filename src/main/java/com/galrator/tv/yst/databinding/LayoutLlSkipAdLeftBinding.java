/*
 * View binding for the layout_ll_skip_ad_left layout, whose root is a LinearLayout. inflate builds
 * the view tree and bind wraps it. llSkipAdContainer is the root itself, so both fields always
 * refer to the same view.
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

public final class LayoutLlSkipAdLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSkipAdContainer;

  private LayoutLlSkipAdLeftBinding(@NonNull LinearLayout rootView,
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
  public static LayoutLlSkipAdLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLlSkipAdLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ll_skip_ad_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLlSkipAdLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout llSkipAdContainer = (LinearLayout) rootView;

    return new LayoutLlSkipAdLeftBinding((LinearLayout) rootView, llSkipAdContainer);
  }
}
