/*
 * Binds the tab_view_watch_task layout, whose views are placed straight into a parent the caller
 * supplies instead of under a root of their own. The single inflate overload therefore needs a
 * parent. It attaches the layout to that parent and binds against it, so the parent becomes the
 * binding's root. bind returns four ViewStub fields and throws at the first one missing, checking
 * complete, full, list and return watch in that order.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class TabViewWatchTaskBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate or the view passed to bind. This class never creates it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub vsCompletePlay;

  @NonNull
  public final ViewStub vsFullPlay;

  @NonNull
  public final ViewStub vsListPlay;

  @NonNull
  public final ViewStub vsReturnWatch;

  private TabViewWatchTaskBinding(@NonNull View rootView, @NonNull ViewStub vsCompletePlay,
      @NonNull ViewStub vsFullPlay, @NonNull ViewStub vsListPlay,
      @NonNull ViewStub vsReturnWatch) {
    this.rootView = rootView;
    this.vsCompletePlay = vsCompletePlay;
    this.vsFullPlay = vsFullPlay;
    this.vsListPlay = vsListPlay;
    this.vsReturnWatch = vsReturnWatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewWatchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails at once with the message "parent", since the layout's views have nowhere to go
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not kept
    // because bind then searches parent directly.
    inflater.inflate(R.layout.tab_view_watch_task, parent);
    return bind(parent);
  }

  @NonNull
  public static TabViewWatchTaskBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.vs_complete_play;
      // The lookups search only below rootView, so each stub must be a descendant of the parent,
      // never the parent itself.
      ViewStub vsCompletePlay = ViewBindings.findChildViewById(rootView, id);
      if (vsCompletePlay == null) {
        break missingId;
      }

      id = R.id.vs_full_play;
      ViewStub vsFullPlay = ViewBindings.findChildViewById(rootView, id);
      if (vsFullPlay == null) {
        break missingId;
      }

      id = R.id.vs_list_play;
      ViewStub vsListPlay = ViewBindings.findChildViewById(rootView, id);
      if (vsListPlay == null) {
        break missingId;
      }

      id = R.id.vs_return_watch;
      ViewStub vsReturnWatch = ViewBindings.findChildViewById(rootView, id);
      if (vsReturnWatch == null) {
        break missingId;
      }

      return new TabViewWatchTaskBinding(rootView, vsCompletePlay, vsFullPlay, vsListPlay,
          vsReturnWatch);
    }
    // Example: if vs_complete_play and vs_full_play are found but vs_list_play is not, the
    // exception names vs_list_play and vs_return_watch is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
