/*
 * Holds the views of the tab_view_watch_task_list_play layout: a LinearLayout root with an icon, a
 * progress bar and two text views. inflate builds the tree without attaching it and passes the
 * root to bind. bind looks up the icon, casts the root, then finds the progress bar, the countdown
 * text and the give text in that order. The first one absent is named in the thrown exception.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class TabViewWatchTaskListPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivIcon;

  /**
   * This is the layout root, the same object as the private rootView.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final ProgressBar pbTask;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGive;

  private TabViewWatchTaskListPlayBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivIcon, @NonNull LinearLayout llRootView,
      @NonNull ProgressBar pbTask, @NonNull TextView tvCountDown, @NonNull TextView tvGive) {
    this.rootView = rootView;
    this.bivIcon = bivIcon;
    this.llRootView = llRootView;
    this.pbTask = pbTask;
    this.tvCountDown = tvCountDown;
    this.tvGive = tvGive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewWatchTaskListPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewWatchTaskListPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is left to addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_view_watch_task_list_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewWatchTaskListPlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.biv_icon;
      BiliImageView bivIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivIcon == null) {
        break missingId;
      }

      // The cast comes after the icon lookup, so a wrong root type is reported as a
      // ClassCastException only when biv_icon exists.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.pb_task;
      ProgressBar pbTask = ViewBindings.findChildViewById(rootView, id);
      if (pbTask == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      return new TabViewWatchTaskListPlayBinding((LinearLayout) rootView, bivIcon, llRootView,
          pbTask, tvCountDown, tvGive);
    }
    // Example: if biv_icon and pb_task are found but tv_count_down is not, the exception names
    // tv_count_down and tv_give is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
