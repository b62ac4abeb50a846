/*
 * Binds a feed screen layout with a FrameLayout root holding a video container, a MainPlayView, a
 * list and two text views. inflate builds the tree and passes the root to bind. bind resolves the
 * five children in a fixed order and returns a holder with them as public final fields. Any
 * missing child stops bind with a NullPointerException naming the first missing id; later ids are
 * not checked.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.MainPlayView;

public final class TabFragmentChildFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final MainPlayView playView;

  @NonNull
  public final BaseRecyclerView rvList;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TabFragmentChildFeedBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llVideo,
      @NonNull MainPlayView playView, @NonNull BaseRecyclerView rvList,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llVideo = llVideo;
    this.playView = playView;
    this.rvList = rvList;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentChildFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which leaves the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentChildFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and the addView below attaches it. A true
    // attachToParent with a null parent therefore fails there.
    View root = inflater.inflate(LayoutIds.tab_fragment_child_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentChildFeedBinding bind(@NonNull View rootView) {
    int id;
    // The order is ll_video, play_view, rv_list, tv_subtitle, tv_title. For example, if rv_list
    // and tv_title are both absent, id still holds rv_list at the break, so only rv_list is
    // reported.
    missingId: {
      id = IdRes6.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = IdRes6.play_view;
      MainPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = IdRes6.rv_list;
      BaseRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout. The root itself is not among the children looked up
      // by id.
      return new TabFragmentChildFeedBinding((FrameLayout) rootView, llVideo, playView, rvList,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
