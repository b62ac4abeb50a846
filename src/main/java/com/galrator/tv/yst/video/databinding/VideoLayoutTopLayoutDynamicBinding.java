/*
 * Wraps the video_layout_top_layout_dynamic layout, whose root is itself a DynamicTopGroupWidget,
 * so no child lookups are needed. inflate creates the tree and passes it to bind, which casts the
 * root and stores it in both rootView and uniteTopLayout.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget;

public final class VideoLayoutTopLayoutDynamicBinding implements ViewBinding {
  @NonNull
  private final DynamicTopGroupWidget rootView;

  @NonNull
  public final DynamicTopGroupWidget uniteTopLayout;

  private VideoLayoutTopLayoutDynamicBinding(@NonNull DynamicTopGroupWidget rootView,
      @NonNull DynamicTopGroupWidget uniteTopLayout) {
    this.rootView = rootView;
    this.uniteTopLayout = uniteTopLayout;
  }

  @Override
  @NonNull
  public DynamicTopGroupWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutTopLayoutDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutTopLayoutDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout params; attaching happens in addView below when
    // requested.
    View root = inflater.inflate(LayoutRes10.video_layout_top_layout_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutTopLayoutDynamicBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail at once with a
    // named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and uniteTopLayout are the same object. The cast throws ClassCastException for any
    // other root type.
    DynamicTopGroupWidget uniteTopLayout = (DynamicTopGroupWidget) rootView;

    return new VideoLayoutTopLayoutDynamicBinding((DynamicTopGroupWidget) rootView, uniteTopLayout);
  }
}
