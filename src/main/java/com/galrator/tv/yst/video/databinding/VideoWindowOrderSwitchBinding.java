/*
 * Binds the video_window_order_switch layout: a LinearLayout root with one required LinearLayout
 * child, ll_root. inflate builds the root detached and attaches it on request; bind finds the
 * child and casts the root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

/**
 * A view binding class for the layout <code>video_window_order_switch.xml</code>
 */
public final class VideoWindowOrderSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID among rootView's descendants, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llRoot;

  private VideoWindowOrderSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWindowOrderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWindowOrderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.video_window_order_switch, parent, false);
    // Attaching happens after inflation, so a null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWindowOrderSwitchBinding bind(@NonNull View rootView) {
    // On a missing child, break out and report its ID.
    int id;
    missingId: {
      id = IdRes9.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      return new VideoWindowOrderSwitchBinding((LinearLayout) rootView, llRoot);
    }
    // Reached only through the break, with id still holding ll_root, the sole ID this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
