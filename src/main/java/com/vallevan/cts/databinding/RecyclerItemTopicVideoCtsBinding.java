/*
 * Gives typed access to the child views of the recycler_item_topic_video_cts layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate that layout and hand the root to bind. bind
 * looks up each child by id in a fixed order and builds the instance through the private
 * constructor. The root itself is stored as clUp, so clUp and getRoot return the same object.
 * Every field is final and set once, so a binding keeps the views that bind found even if the tree
 * later changes.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class RecyclerItemTopicVideoCtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout clUp;

  @NonNull
  public final ImageView ctsIvPlay;

  @NonNull
  public final ImageView ctsIvTime;

  @NonNull
  public final SimpleDraweeView ctsSvCover;

  @NonNull
  public final TextView ctsTvPlayCount;

  @NonNull
  public final TextView ctsTvTitle;

  @NonNull
  public final LinearLayout llUpBottom;

  @NonNull
  public final TextView tvHotTime;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private RecyclerItemTopicVideoCtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUp, @NonNull ImageView ctsIvPlay, @NonNull ImageView ctsIvTime,
      @NonNull SimpleDraweeView ctsSvCover, @NonNull TextView ctsTvPlayCount,
      @NonNull TextView ctsTvTitle, @NonNull LinearLayout llUpBottom,
      @NonNull TextView tvHotTime) {
    this.rootView = rootView;
    this.clUp = clUp;
    this.ctsIvPlay = ctsIvPlay;
    this.ctsIvTime = ctsIvTime;
    this.ctsSvCover = ctsSvCover;
    this.ctsTvPlayCount = ctsTvPlayCount;
    this.ctsTvTitle = ctsTvTitle;
    this.llUpBottom = llUpBottom;
    this.tvHotTime = tvHotTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. Passing parent still
    // lets the inflater build the root's layout params. If attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.recycler_item_topic_video_cts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing view is reported.
    ConstraintLayout clUp = (ConstraintLayout) rootView;

    // Always holds the id that was looked up last, so after a break it names the view that was not
    // found.
    int id;
    // A break leaves the block at the first missing view, skips the return and falls through to
    // the throw, so later views are never searched. For example, if cts_play is found but
    // cts_iv_time is absent, id is cts_iv_time when the break runs, and the message names it.
    missingId: {
      id = ViewIds.cts_iv_play;
      // findViewById checks the root and all its descendants, so each view may sit at any depth.
      ImageView ctsIvPlay = rootView.findViewById(id);
      if (ctsIvPlay == null) {
        break missingId;
      }

      id = ViewIds.cts_iv_time;
      ImageView ctsIvTime = rootView.findViewById(id);
      if (ctsIvTime == null) {
        break missingId;
      }

      id = ViewIds.cts_sv_cover;
      SimpleDraweeView ctsSvCover = rootView.findViewById(id);
      if (ctsSvCover == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_play_count;
      TextView ctsTvPlayCount = rootView.findViewById(id);
      if (ctsTvPlayCount == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_title;
      TextView ctsTvTitle = rootView.findViewById(id);
      if (ctsTvTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_up_bottom;
      LinearLayout llUpBottom = rootView.findViewById(id);
      if (llUpBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_time;
      TextView tvHotTime = rootView.findViewById(id);
      if (tvHotTime == null) {
        break missingId;
      }

      return new RecyclerItemTopicVideoCtsBinding((ConstraintLayout) rootView, clUp, ctsIvPlay,
          ctsIvTime, ctsSvCover, ctsTvPlayCount, ctsTvTitle, llUpBottom, tvHotTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
