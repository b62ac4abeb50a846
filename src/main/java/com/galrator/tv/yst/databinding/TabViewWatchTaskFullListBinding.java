/*
 * Holds the views of the tab_view_watch_task_full_list layout: a FrameLayout root that contains a
 * countdown progress view. inflate creates the tree without attaching it and calls bind. bind
 * needs just one lookup, for pv_task, and throws with that id's resource name if it is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CountDownProgressView;

public final class TabViewWatchTaskFullListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the private rootView.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final CountDownProgressView pvTask;

  private TabViewWatchTaskFullListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull CountDownProgressView pvTask) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.pvTask = pvTask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewWatchTaskFullListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewWatchTaskFullListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here, so addView below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_view_watch_task_full_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewWatchTaskFullListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException ahead of the pv_task check.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.pv_task;
      CountDownProgressView pvTask = ViewBindings.findChildViewById(rootView, id);
      if (pvTask == null) {
        break missingId;
      }

      return new TabViewWatchTaskFullListBinding((FrameLayout) rootView, flRootView, pvTask);
    }
    // Only one lookup can fail, so id here always holds R.id.pv_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
