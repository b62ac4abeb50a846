/*
 * Holds the views of the tab_view_watch_task_complete_play layout: a LinearLayout root with an
 * icon image and two text views. inflate builds the tree without attaching it and hands the root
 * to bind, which can also be called on its own. bind finds the icon, casts the root, then finds
 * the two texts, and throws with the resource name of the first id it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class TabViewWatchTaskCompletePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivIcon;

  /**
   * This is the root itself under a second name, identical to the private rootView.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvVip;

  private TabViewWatchTaskCompletePlayBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivIcon, @NonNull LinearLayout llRootView,
      @NonNull TextView tvComplete, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.bivIcon = bivIcon;
    this.llRootView = llRootView;
    this.tvComplete = tvComplete;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewWatchTaskCompletePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewWatchTaskCompletePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so setting it to
    // true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.tab_view_watch_task_complete_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewWatchTaskCompletePlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.biv_icon;
      BiliImageView bivIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivIcon == null) {
        break missingId;
      }

      // This cast runs after the icon lookup, so a root of another type produces a
      // ClassCastException only once biv_icon has been found.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new TabViewWatchTaskCompletePlayBinding((LinearLayout) rootView, bivIcon, llRootView,
          tvComplete, tvVip);
    }
    // Example: if biv_icon and tv_complete exist but tv_vip does not, id holds R.id.tv_vip and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
