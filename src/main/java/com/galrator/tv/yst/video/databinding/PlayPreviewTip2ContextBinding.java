/*
 * Wraps the inflated play_preview_tip2_context layout, whose FrameLayout root is also its only
 * exposed view, so no child lookups are needed. Both inflate overloads build the tree and pass it
 * to bind, which rejects null and casts the root; a root of another type throws
 * ClassCastException.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

public final class PlayPreviewTip2ContextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both fields.
   */
  @NonNull
  public final FrameLayout previewTip2Context;

  private PlayPreviewTip2ContextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout previewTip2Context) {
    this.rootView = rootView;
    this.previewTip2Context = previewTip2Context;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewTip2ContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewTip2ContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root and not parent; attaching is
    // left to the next step, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.play_preview_tip2_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewTip2ContextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout previewTip2Context = (FrameLayout) rootView;

    return new PlayPreviewTip2ContextBinding((FrameLayout) rootView, previewTip2Context);
  }
}
