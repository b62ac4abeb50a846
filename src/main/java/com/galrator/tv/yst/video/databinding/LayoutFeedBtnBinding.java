/*
 * Binds a layout whose FrameLayout root contains a LinearLayout used as a container, and exposes
 * that container as a typed field. The inflate overloads inflate without attaching, add the root
 * to parent only when attachToParent is true, and hand the result to bind. bind checks that the
 * container id is present and throws with its resource name otherwise.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

public final class LayoutFeedBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBtnContainer;

  private LayoutFeedBtnBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBtnContainer) {
    this.rootView = rootView;
    this.llBtnContainer = llBtnContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding; the caller adds getRoot() to a parent later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so the inflater returns the new root itself rather than the
    // parent, and bind receives the right view.
    View root = inflater.inflate(Layouts.layout_feed_btn, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      // Casting to FrameLayout means the layout root must be of that type.
      return new LayoutFeedBtnBinding((FrameLayout) rootView, llBtnContainer);
    }
    // Only reachable when ll_btn_container was not found, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
