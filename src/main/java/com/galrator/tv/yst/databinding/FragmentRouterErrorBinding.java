/*
 * Wraps the fragment_router_error layout, whose root LinearLayout is the only view it exposes:
 * both the container field and getRoot return that same root. inflate builds the tree and hands it
 * to bind, which only checks for null and casts.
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

public final class FragmentRouterErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private FragmentRouterErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_router_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouterErrorBinding bind(@NonNull View rootView) {
    // This explicit null check is the only guard, because no child lookup runs here that would
    // otherwise fail; a root that is not a LinearLayout fails with a ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child, so this bind never throws a missing-view error.
    LinearLayout container = (LinearLayout) rootView;

    return new FragmentRouterErrorBinding((LinearLayout) rootView, container);
  }
}
