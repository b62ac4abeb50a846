/*
 * Binds the child video-play layout, whose FrameLayout root holds a screen-listen block, a
 * placeholder view and a video-play container. inflate builds the tree and passes it to bind. bind
 * checks each required child in a fixed order and throws NullPointerException naming the first id
 * that is missing.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabLayoutChildVideoplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBlockScreenListen;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View tabFakeView;

  @NonNull
  public final FrameLayout videoPlay;

  private TabLayoutChildVideoplayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBlockScreenListen, @NonNull FrameLayout contentLayout,
      @NonNull View tabFakeView, @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.clBlockScreenListen = clBlockScreenListen;
    this.contentLayout = contentLayout;
    this.tabFakeView = tabFakeView;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutChildVideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutChildVideoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.tab_layout_child_videoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutChildVideoplayBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that failed, and the message below turns
    // that id into a resource name.
    missingId: {
      id = IdRes6.cl_block_screen_listen;
      ConstraintLayout clBlockScreenListen = ViewBindings.findChildViewById(rootView, id);
      if (clBlockScreenListen == null) {
        break missingId;
      }

      // contentLayout is not looked up because it is the root itself, so contentLayout and
      // getRoot() return the same FrameLayout. This cast throws ClassCastException if the root is
      // some other type.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = IdRes6.tab_fake_view;
      View tabFakeView = ViewBindings.findChildViewById(rootView, id);
      if (tabFakeView == null) {
        break missingId;
      }

      id = IdRes6.video_play;
      FrameLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      return new TabLayoutChildVideoplayBinding((FrameLayout) rootView, clBlockScreenListen,
          contentLayout, tabFakeView, videoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
